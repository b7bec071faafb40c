// Content of the larger mod: the texture atlas sources, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

public class BotaniaAtlasProvider extends AbsentDataProvider {
    public BotaniaAtlasProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup, String modId) {
        super("Botania: texture atlases of " + modId);
    }
}
