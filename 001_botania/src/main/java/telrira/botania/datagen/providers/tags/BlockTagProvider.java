// Content of the larger mod: Botania's block tags; this source holds only the modules' block tags, which it writes.
package telrira.botania.datagen.providers.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;

import telrira.botania.module.BotaniaModule;
import telrira.botania.module.BotaniaModules;
import telrira.botania.module.ModuleTagSink;

/**
 * Builds the block tags by asking each module to add its own; ModuleTagsProvider writes them with
 * every entry optional.
 */
public class BlockTagProvider extends ModuleTagsProvider<Block> {
    private final CompletableFuture<HolderLookup.Provider> lookup;

    public BlockTagProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super(pack, BuiltInRegistries.BLOCK, "Botania block tags");
        this.lookup = lookup;
    }

    /**
     * addTags never reads the lookup; waiting on it only orders this run after the lookup
     * completes.
     */
    @Override
    protected CompletableFuture<?> before() {
        return lookup;
    }

    @Override
    protected void addTags(ModuleTagSink<Block> sink) {
        // Module order sets the order of entries inside a shared tag, since insertion order is
        // kept; a tag no module adds to writes no file.
        for (BotaniaModule module : BotaniaModules.all()) {
            module.addBlockTags(sink);
        }
    }
}
