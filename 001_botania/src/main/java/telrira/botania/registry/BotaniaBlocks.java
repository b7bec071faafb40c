package telrira.botania.registry;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import telrira.botania.common.block.PylonBlock;
import telrira.botania.common.block.mana.BotanicalBreweryBlock;

/**
 * The mod's blocks and their block items.
 */
public final class BotaniaBlocks {
    public static final Block livingrock = new Block(props());
    public static final Block livingwoodLog = new Block(props());
    public static final Block manaPool = new Block(props());
    public static final Block brewery = new BotanicalBreweryBlock(props());
    public static final Block naturaPylon = new PylonBlock(props());

    private BotaniaBlocks() {
    }

    private static BlockBehaviour.Properties props() {
        return BlockBehaviour.Properties.of();
    }

    /** Hands every block to the registration callback under {@code botania:<name>}. */
    public static void register(BiConsumer<Block, Identifier> r) {
        r.accept(livingrock, BotaniaItems.id("livingrock"));
        r.accept(livingwoodLog, BotaniaItems.id("livingwood_log"));
        r.accept(manaPool, BotaniaItems.id("mana_pool"));
        r.accept(brewery, BotaniaItems.id("brewery"));
        r.accept(naturaPylon, BotaniaItems.id("natura_pylon"));
    }

    /** Builds a block item for every block and hands it to the callback under the block's id. */
    public static void registerItemBlocks(BiConsumer<Item, Identifier> r) {
        register((block, id) -> r.accept(new BlockItem(block, new Item.Properties()), id));
    }
}
