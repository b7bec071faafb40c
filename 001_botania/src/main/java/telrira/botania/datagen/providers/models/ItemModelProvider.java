// Content of the larger mod: the item definitions, which this source does not hold, so it registers no definition and writes nothing.
package telrira.botania.datagen.providers.models;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.util.ItemDefinitions;

public class ItemModelProvider implements DataProvider {
    private final PackOutput pack;
    private final ItemDefinitions definitions = new ItemDefinitions();

    public ItemModelProvider(PackOutput pack) {
        this.pack = pack;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        definitions.clear();
        return definitions.save(cache, pack);
    }

    @Override
    public String getName() {
        return "Botania: the item definitions";
    }
}
