// Stand-in for Minecraft's OrderedSubmitNodeCollector: takes what a frame will draw, as nodes drawn later in order.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.rendertype.RenderType;

public interface OrderedSubmitNodeCollector {
    /** Geometry of the render type that the renderer writes into the type's buffer when the node is drawn. */
    void submitCustomGeometry(PoseStack poseStack, RenderType renderType, SubmitNodeCollector.CustomGeometryRenderer renderer);
}
