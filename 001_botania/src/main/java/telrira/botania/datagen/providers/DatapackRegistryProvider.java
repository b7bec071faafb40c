// Content of the larger mod: the datapack registry entries (worldgen, damage types, ...), which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;

public class DatapackRegistryProvider extends AbsentDataProvider {
    private final CompletableFuture<HolderLookup.Provider> lookup;
    private final CompletableFuture<HolderLookup.Provider> registryProvider = new CompletableFuture<>();

    public DatapackRegistryProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: datapack registries");
        this.lookup = lookup;
    }

    /** The registries with this provider's entries added, complete once it has run; with no entries, the given ones. */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registryProvider;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookup.thenAccept(registryProvider::complete);
    }
}
