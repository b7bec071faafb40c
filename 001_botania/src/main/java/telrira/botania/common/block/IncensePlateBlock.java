/*
 * A block with only the behaviour of its base class and given properties.
 */
package telrira.botania.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class IncensePlateBlock extends Block {
    public IncensePlateBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
