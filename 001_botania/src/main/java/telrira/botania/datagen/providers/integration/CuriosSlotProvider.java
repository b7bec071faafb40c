// Content of the larger mod: the Curios slot definitions, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.integration;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class CuriosSlotProvider extends AbsentDataProvider {
    public CuriosSlotProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the Curios slot definitions");
    }
}
