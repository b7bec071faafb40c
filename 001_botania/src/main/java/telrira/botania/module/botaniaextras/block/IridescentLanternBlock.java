/*
 * Adds a power state to the block, from 0 to 15, the range of a redstone signal. IridescentColors
 * turns that level into a colour through the dye with the same id.
 */
package telrira.botania.module.botaniaextras.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A lantern whose colour follows the redstone power it gets.
 */
public class IridescentLanternBlock extends Block {
    /**
     * The range 0 to 15 matches the dye ids, so each power level picks one dye.
     */
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);

    public IridescentLanternBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWER);
    }
}
