// Content of the larger mod: Botania's item tags; this source holds only the generating flowers (those its Ponder scenes cover) and the modules' item and accessory tags, which it writes.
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

import telrira.botania.client.integration.ponder.GeneratingFlowerScenes;
import telrira.botania.common.lib.BotaniaTags;
import telrira.botania.module.BotaniaModule;
import telrira.botania.module.BotaniaModules;
import telrira.botania.module.ModuleTagSink;
import telrira.botania.registry.BotaniaFlowerBlocks;

/**
 * Built once the block tags are: the larger mod copies block tags into item tags here, and this
 * source names no such copy.
 */
public class ItemTagProvider extends ModuleTagsProvider<Item> {
    private final CompletableFuture<HolderLookup.Provider> lookup;
    private final CompletableFuture<Map<TagKey<Block>, List<Identifier>>> blockTags;

    public ItemTagProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup,
            CompletableFuture<Map<TagKey<Block>, List<Identifier>>> blockTags) {
        super(pack, BuiltInRegistries.ITEM, "Botania item tags");
        this.lookup = lookup;
        this.blockTags = blockTags;
    }

    @Override
    protected CompletableFuture<?> before() {
        return CompletableFuture.allOf(lookup, blockTags);
    }

    @Override
    protected void addTags(ModuleTagSink<Item> sink) {
        BotaniaFlowerBlocks.register((block, id) -> {
            if (GeneratingFlowerScenes.covers(block)) {
                sink.tag(id.getPath().startsWith("floating_") ? BotaniaTags.Items.GENERATING_FLOATING_FLOWERS
                        : BotaniaTags.Items.GENERATING_SPECIAL_FLOWERS).addOptional(block.asItem());
            }
        });
        for (BotaniaModule module : BotaniaModules.all()) {
            module.addItemTags(sink);
            module.addAccessoryTags(sink);
        }
    }
}
