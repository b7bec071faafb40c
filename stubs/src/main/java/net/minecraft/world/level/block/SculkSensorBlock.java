// Stand-in for Minecraft's SculkSensorBlock: a sensor in one of its phases.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;

public class SculkSensorBlock extends Block {
    public static final EnumProperty<SculkSensorPhase> PHASE = EnumProperty.create("sculk_sensor_phase", SculkSensorPhase.class);

    public SculkSensorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Minecraft's sensor also has power and waterlogged properties, which are absent here.
        builder.add(PHASE);
    }
}
