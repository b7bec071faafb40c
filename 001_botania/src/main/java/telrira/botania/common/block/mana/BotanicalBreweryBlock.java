/*
 * A block that carries a block entity: the level calls newBlockEntity to get the entity for a
 * position, and each call builds a new BreweryBlockEntity there.
 */
package telrira.botania.common.block.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.common.block.block_entity.BreweryBlockEntity;

public class BotanicalBreweryBlock extends Block implements EntityBlock {
    public BotanicalBreweryBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * The narrowed return type lets callers get the concrete entity without a cast.
     */
    @Override
    public BreweryBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BreweryBlockEntity(pos, state);
    }
}
