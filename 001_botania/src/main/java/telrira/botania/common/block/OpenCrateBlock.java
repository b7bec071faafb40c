/*
 * A block with only the behaviour of its base class and given properties.
 */
package telrira.botania.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class OpenCrateBlock extends Block {
    public OpenCrateBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
