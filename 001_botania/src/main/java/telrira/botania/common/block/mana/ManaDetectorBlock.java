/*
 * Gives a block one boolean POWERED state property, registered in createBlockStateDefinition and
 * set to false in the default state.
 */
package telrira.botania.common.block.mana;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * The mana detector, powered while a mana burst passes through it.
 */
public class ManaDetectorBlock extends Block {
    public ManaDetectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This works because the base constructor has already registered POWERED through
        // createBlockStateDefinition; setValue on a property the state lacks would throw.
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.POWERED);
    }
}
