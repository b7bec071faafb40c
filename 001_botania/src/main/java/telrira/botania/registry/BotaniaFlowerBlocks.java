package telrira.botania.registry;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import telrira.botania.common.item.block.SpecialFlowerBlockItem;

/**
 * The mod's special flowers and their block items.
 */
public final class BotaniaFlowerBlocks {
    public static final Block endoflame = new Block(BlockBehaviour.Properties.of());
    public static final Block orechid = new Block(BlockBehaviour.Properties.of());

    private BotaniaFlowerBlocks() {
    }

    /** Hands every flower block to the registration callback under {@code botania:<name>}. */
    public static void register(BiConsumer<Block, Identifier> r) {
        r.accept(endoflame, BotaniaItems.id("endoflame"));
        r.accept(orechid, BotaniaItems.id("orechid"));
    }

    /** Builds a special flower item for every flower and hands it to the callback under the flower's id. */
    public static void registerItemBlocks(BiConsumer<Item, Identifier> r) {
        register((block, id) -> r.accept(new SpecialFlowerBlockItem(block, new Item.Properties()), id));
    }
}
