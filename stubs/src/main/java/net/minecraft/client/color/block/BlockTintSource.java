// Stand-in for Minecraft's BlockTintSource: the ARGB tint of one tint index of a block.
package net.minecraft.client.color.block;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockTintSource {
    /** The tint from the state alone (items, or no world at hand). */
    int color(BlockState state);

    /** The tint of the block placed at {@code pos}; by default the state-only tint. */
    default int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos) {
        return color(state);
    }
}
