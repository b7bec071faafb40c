/*
 * A block adding nothing to the base class beyond its given properties.
 */
package telrira.botania.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PylonBlock extends Block {
    public PylonBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
