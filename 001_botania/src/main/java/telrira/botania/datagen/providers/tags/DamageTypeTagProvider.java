// Content of the larger mod: the damage type tags, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class DamageTypeTagProvider extends AbsentDataProvider {
    public DamageTypeTagProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the damage type tags");
    }
}
