// Stand-in for Sophisticated Backpacks' BackpackBlock: a placed backpack, facing one horizontal way.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BackpackBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    private final float explosionResistance;

    public BackpackBlock(float explosionResistance, Properties properties) {
        super(properties);
        this.explosionResistance = explosionResistance;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    public float getExplosionResistance() {
        return explosionResistance;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only FACING is defined here; the mod's backpack block also has state for waterlogging
        // and for its tanks and battery.
        builder.add(FACING);
    }

    @Override
    public BackpackBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BackpackBlockEntity(pos, state);
    }
}
