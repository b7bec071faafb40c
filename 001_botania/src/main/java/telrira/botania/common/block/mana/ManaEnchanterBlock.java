/*
 * A block that carries a block entity: the level calls newBlockEntity to get the entity for a
 * position, and each call builds a new ManaEnchanterBlockEntity there.
 */
package telrira.botania.common.block.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.common.block.block_entity.ManaEnchanterBlockEntity;

public class ManaEnchanterBlock extends Block implements EntityBlock {
    public ManaEnchanterBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * The narrowed return type lets callers get the concrete entity without a cast.
     */
    @Override
    public ManaEnchanterBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ManaEnchanterBlockEntity(pos, state);
    }
}
