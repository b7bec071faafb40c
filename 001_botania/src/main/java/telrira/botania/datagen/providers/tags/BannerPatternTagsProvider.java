// Content of the larger mod: the banner pattern tags, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class BannerPatternTagsProvider extends AbsentDataProvider {
    public BannerPatternTagsProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the banner pattern tags");
    }
}
