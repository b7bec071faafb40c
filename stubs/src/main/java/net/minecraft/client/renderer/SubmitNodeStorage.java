// Stand-in for Minecraft's SubmitNodeStorage: keeps the submitted nodes of a frame, each with a copy of its pose, for drawing later.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeStorage implements SubmitNodeCollector {
    private final List<CustomGeometry> customGeometry = new ArrayList<>();

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        PoseStack.Pose last = poseStack.last();
        customGeometry.add(new CustomGeometry(new PoseStack.Pose(new Matrix4f(last.pose()), new Matrix3f(last.normal())),
                renderType, renderer));
    }

    public List<CustomGeometry> customGeometry() {
        return List.copyOf(customGeometry);
    }

    public record CustomGeometry(PoseStack.Pose pose, RenderType renderType, CustomGeometryRenderer renderer) {
        /** Draws the node into the buffer of its render type. */
        public void draw(VertexConsumer buffer) {
            renderer.render(pose, buffer);
        }
    }
}
