// Content of the larger mod: Botania's advancements, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.advancements;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class AdvancementProvider extends AbsentDataProvider {
    private AdvancementProvider() {
        super("Botania: advancements");
    }

    public static DataProvider create(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        return new AdvancementProvider();
    }
}
