// Stand-in for Minecraft's client BlockAndTintGetter: the block view that tint sources read in the world.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.BlockGetter;

public interface BlockAndTintGetter extends BlockGetter {
}
