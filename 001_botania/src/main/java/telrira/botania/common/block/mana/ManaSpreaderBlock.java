/*
 * A block that carries a block entity: the level calls newBlockEntity to get the entity for a
 * position, and each call builds a new ManaSpreaderBlockEntity there.
 */
package telrira.botania.common.block.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.common.block.block_entity.mana.ManaSpreaderBlockEntity;

public class ManaSpreaderBlock extends Block implements EntityBlock {
    public ManaSpreaderBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * The narrowed return type lets callers get the concrete entity without a cast.
     */
    @Override
    public ManaSpreaderBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ManaSpreaderBlockEntity(pos, state);
    }
}
