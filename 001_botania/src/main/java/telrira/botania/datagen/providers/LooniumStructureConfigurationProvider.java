// Content of the larger mod: the Loonium structure configurations, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

public class LooniumStructureConfigurationProvider extends AbsentDataProvider {
    public LooniumStructureConfigurationProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the Loonium structure configurations");
    }
}
