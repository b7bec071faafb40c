// Content of the larger mod: the recipes on convention tags, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class ConventionRecipeProvider extends AbsentDataProvider {
    public ConventionRecipeProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the recipes on convention tags");
    }
}
