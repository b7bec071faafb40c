// Content of the larger mod: the Asgard module's loot tables, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.asgard;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class AsgardLootProvider extends AbsentDataProvider {
    public AsgardLootProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the Asgard module's loot tables");
    }
}
