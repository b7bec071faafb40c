/*
 * A block whose behaviour comes wholly from its base class and given properties.
 */
package telrira.botania.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class EnderOverseerBlock extends Block {
    public EnderOverseerBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
