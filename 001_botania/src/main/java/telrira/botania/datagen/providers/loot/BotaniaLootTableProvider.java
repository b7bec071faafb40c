// Content of the larger mod: Botania's block and entity loot tables, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.loot;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class BotaniaLootTableProvider extends AbsentDataProvider {
    public BotaniaLootTableProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: Botania's block and entity loot tables");
    }
}
