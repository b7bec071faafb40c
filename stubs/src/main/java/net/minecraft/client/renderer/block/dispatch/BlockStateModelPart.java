// Stand-in for Minecraft's BlockStateModelPart: one baked piece of a block's model.
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.client.resources.model.geometry.QuadCollection;

public interface BlockStateModelPart {
    QuadCollection quads();
}
