// Content of the larger mod: the blockstate files, which this source does not hold, so it hands no block to save and writes nothing.
package telrira.botania.datagen.providers.models;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.util.ItemDefinitions;

public class BlockstateProvider implements DataProvider {
    private final PackOutput pack;

    public BlockstateProvider(PackOutput pack) {
        this.pack = pack;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return ItemDefinitions.saveBlockStates(cache, pack, List.of());
    }

    @Override
    public String getName() {
        return "Botania: blockstates";
    }
}
