/*
 * Declares the Asgard module as a single shared instance with id asgard and display name Asgard;
 * it registers no content and only forwards the data generation event to AsgardDatagen.
 */
package telrira.botania.module.asgard;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.datagen.providers.asgard.AsgardDatagen;
import telrira.botania.module.BotaniaModule;

/**
 * The Asgard module; this source holds only its data generation.
 */
public final class AsgardModule extends BotaniaModule {
    /**
     * The only instance, since the constructor is private; BotaniaModules lists this one.
     */
    public static final AsgardModule INSTANCE = new AsgardModule();

    private AsgardModule() {
        super("asgard", "Asgard");
    }

    @Override
    public void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
        AsgardDatagen.gatherData(evt, lookup);
    }
}
