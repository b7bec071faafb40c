package telrira.botania.module.botaniaextras;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Blocks of the Botania Extras module. The module that registers them is not in this source.
 */
public final class BotaniaExtrasBlocks {
    public static final Block manasteelItemPlatform = new Block(BlockBehaviour.Properties.of());
    public static final Block terrasteelItemPlatform = new Block(BlockBehaviour.Properties.of());
    public static final Block elementiumItemPlatform = new Block(BlockBehaviour.Properties.of());

    private BotaniaExtrasBlocks() {
    }
}
