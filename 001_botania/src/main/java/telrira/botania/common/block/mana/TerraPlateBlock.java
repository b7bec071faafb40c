package telrira.botania.common.block.mana;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The terrestrial agglomeration plate, where terrasteel is made.
 */
public class TerraPlateBlock extends Block {
    public TerraPlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
