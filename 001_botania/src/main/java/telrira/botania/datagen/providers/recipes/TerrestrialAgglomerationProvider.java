// Content of the larger mod: the terrestrial agglomeration recipes, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class TerrestrialAgglomerationProvider extends AbsentDataProvider {
    public TerrestrialAgglomerationProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the terrestrial agglomeration recipes");
    }
}
