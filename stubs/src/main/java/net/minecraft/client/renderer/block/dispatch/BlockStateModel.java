// Stand-in for Minecraft's BlockStateModel (with NeoForge's level-aware part collection): the baked model of a block state.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockStateModel {
    /** Adds the parts to draw for the state placed at {@code pos}. */
    void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, List<BlockStateModelPart> output);
}
