// Content of the larger mod: the convention (c:) block tags, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.tags;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import telrira.botania.module.ModuleTagSink;

/**
 * Adds no block tags, so its run completes its contents with an empty map and saves no files.
 */
public class ConventionBlockTagProvider extends ModuleTagsProvider<Block> {
    private final CompletableFuture<HolderLookup.Provider> lookup;
    private final CompletableFuture<Map<TagKey<Block>, List<Identifier>>> blockTags;

    public ConventionBlockTagProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup,
            CompletableFuture<Map<TagKey<Block>, List<Identifier>>> blockTags) {
        super(pack, BuiltInRegistries.BLOCK, "Botania convention block tags");
        this.lookup = lookup;
        this.blockTags = blockTags;
    }

    /**
     * Neither future is read here; waiting on both only makes this provider's contents complete
     * after the passed block tag future has.
     */
    @Override
    protected CompletableFuture<?> before() {
        return CompletableFuture.allOf(lookup, blockTags);
    }

    /**
     * Left empty, so the tag map stays empty and the returned save future completes at once.
     */
    @Override
    protected void addTags(ModuleTagSink<Block> sink) {
    }
}
