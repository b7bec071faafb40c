// Stand-in for Sophisticated Storage's ChestBlock: a wood storage chest, single or one half of a double chest.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.p3pp3rf1y.sophisticatedstorage.Config;

public class ChestBlock extends WoodStorageBlockBase {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;

    public ChestBlock(Config.Server.StorageConfig config, float explosionResistance, Properties properties) {
        super(config, explosionResistance, properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(TYPE, ChestType.SINGLE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TYPE);
    }

    @Override
    public StorageBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(pos, state);
    }

    /** Where the other half of a double chest is: clockwise of the facing for a left half, counter-clockwise for a right one. */
    public static Direction getConnectedDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        return state.getValue(TYPE) == ChestType.LEFT ? clockWise(facing) : clockWise(clockWise(clockWise(facing)));
    }

    /**
     * Turns a direction a quarter clockwise as Direction.getClockWise does, but an up or down
     * direction throws IllegalArgumentException here, where Direction.getClockWise throws
     * IllegalStateException.
     */
    private static Direction clockWise(Direction direction) {
        return switch (direction) {
            case NORTH -> Direction.EAST;
            case EAST -> Direction.SOUTH;
            case SOUTH -> Direction.WEST;
            case WEST -> Direction.NORTH;
            default -> throw new IllegalArgumentException("No horizontal rotation of " + direction);
        };
    }
}
