// Content of the larger mod: the Creative Crafting module's recipes, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.creativecrafting;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class CreativeCraftingRecipeProvider extends AbsentDataProvider {
    public CreativeCraftingRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the Creative Crafting module's recipes");
    }
}
