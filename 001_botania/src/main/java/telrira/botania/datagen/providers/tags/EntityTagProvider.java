// Content of the larger mod: the entity type tags, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class EntityTagProvider extends AbsentDataProvider {
    public EntityTagProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the entity type tags");
    }
}
