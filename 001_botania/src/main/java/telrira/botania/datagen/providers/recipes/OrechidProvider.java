// Content of the larger mod: the Orechid recipes, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class OrechidProvider extends AbsentDataProvider {
    public OrechidProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the Orechid recipes");
    }
}
