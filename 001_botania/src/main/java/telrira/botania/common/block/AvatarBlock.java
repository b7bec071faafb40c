/*
 * A block adding nothing to the base class beyond its given properties.
 */
package telrira.botania.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AvatarBlock extends Block {
    public AvatarBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
