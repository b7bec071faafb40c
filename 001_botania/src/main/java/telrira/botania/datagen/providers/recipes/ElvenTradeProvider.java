// Content of the larger mod: the elven trade recipes, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class ElvenTradeProvider extends AbsentDataProvider {
    public ElvenTradeProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the elven trade recipes");
    }
}
