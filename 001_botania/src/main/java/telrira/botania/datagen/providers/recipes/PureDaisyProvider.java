// Content of the larger mod: the Pure Daisy recipes, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class PureDaisyProvider extends AbsentDataProvider {
    public PureDaisyProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the Pure Daisy recipes");
    }
}
