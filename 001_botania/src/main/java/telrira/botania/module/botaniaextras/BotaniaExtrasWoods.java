package telrira.botania.module.botaniaextras;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Wood of the Botania Extras module. The module that registers it is not in this source.
 */
public final class BotaniaExtrasWoods {
    /** The sapling that tree suffusion turns into a tree. */
    public static final Block sapling = new Block(BlockBehaviour.Properties.of());

    private BotaniaExtrasWoods() {
    }
}
