/*
 * Declares the Creative Crafting module as a single shared instance; it registers no content and
 * only forwards the data generation event to CreativeCraftingDatagen.
 */
package telrira.botania.module.creativecrafting;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.datagen.providers.creativecrafting.CreativeCraftingDatagen;
import telrira.botania.module.BotaniaModule;

/**
 * The Creative Crafting module; this source holds only its data generation.
 */
public final class CreativeCraftingModule extends BotaniaModule {
    public static final CreativeCraftingModule INSTANCE = new CreativeCraftingModule();

    private CreativeCraftingModule() {
        // The id creative_crafting is what BotaniaModules.isEnabled and the module_enabled load
        // condition match against.
        super("creative_crafting", "Creative Crafting");
    }

    @Override
    public void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
        CreativeCraftingDatagen.gatherData(evt, lookup);
    }
}
