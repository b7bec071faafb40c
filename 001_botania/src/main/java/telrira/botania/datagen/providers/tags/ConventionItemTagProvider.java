// Content of the larger mod: the convention (c:) item tags, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.tags;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import telrira.botania.module.ModuleTagSink;

/**
 * Adds no item tags; after its three futures complete, its run publishes an empty map as contents
 * and saves no files.
 */
public class ConventionItemTagProvider extends ModuleTagsProvider<Item> {
    private final CompletableFuture<HolderLookup.Provider> lookup;
    /**
     * The item tags and convention block tags passed in are only waited on, never read; they order
     * this provider after whichever providers complete them.
     */
    private final CompletableFuture<Map<TagKey<Item>, List<Identifier>>> itemTags;
    private final CompletableFuture<Map<TagKey<Block>, List<Identifier>>> conventionBlockTags;

    public ConventionItemTagProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup,
            CompletableFuture<Map<TagKey<Item>, List<Identifier>>> itemTags,
            CompletableFuture<Map<TagKey<Block>, List<Identifier>>> conventionBlockTags) {
        super(pack, BuiltInRegistries.ITEM, "Botania convention item tags");
        this.lookup = lookup;
        this.itemTags = itemTags;
        this.conventionBlockTags = conventionBlockTags;
    }

    @Override
    protected CompletableFuture<?> before() {
        // If any of the three completes exceptionally, allOf does too, so run skips addTags and
        // this provider's contents future is never completed.
        return CompletableFuture.allOf(lookup, itemTags, conventionBlockTags);
    }

    @Override
    protected void addTags(ModuleTagSink<Item> sink) {
    }
}
