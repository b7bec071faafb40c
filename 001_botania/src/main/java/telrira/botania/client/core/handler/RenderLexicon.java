/*
 * Draws the lexicon in hand as one textured quad. BOOK binds the lexicon texture to the entity
 * cutout pipeline. renderHand submits the four PAGE corners through the collector, using the
 * current pose and light and a +Z normal.
 */
package telrira.botania.client.core.handler;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The lexicon drawn as an open book in the hand.
 */
public final class RenderLexicon {
    public static final RenderType BOOK = RenderType.create("botania_lexicon", RenderSetup.builder(RenderPipelines.ENTITY_CUTOUT)
            .withTexture("Sampler0", ResourceLocationHelper.prefix("textures/model/lexicon.png"))
            .createRenderSetup());
    /**
     * Each row holds x, y, z, u, v for one corner, going around the unit square. v runs opposite
     * to y, so the texture's top edge sits at y = 1.
     */
    private static final float[][] PAGE = {{0, 0, 0, 0, 1}, {1, 0, 0, 1, 1}, {1, 1, 0, 1, 0}, {0, 1, 0, 0, 0}};

    private RenderLexicon() {
    }

    /** The book, mirrored for the left hand. */
    public static void renderHand(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack,
                                  SubmitNodeCollector collector, int light) {
        poseStack.pushPose();
        if (leftHand) {
            // Negating x mirrors the quad across its x = 0 edge, which also reverses the corner
            // winding.
            poseStack.scale(-1F, 1F, 1F);
        }
        collector.submitCustomGeometry(poseStack, BOOK, (pose, buffer) -> {
            for (float[] corner : PAGE) {
                // Each corner gets full white color and its own uv. The packed light is split into
                // its low and high 16 bits; for example 0x00F000F0 gives 240 and 240.
                buffer.addVertex(pose.pose().transformPosition(corner[0], corner[1], corner[2], new Vector3f()))
                        .setColor(-1)
                        .setUv(corner[3], corner[4])
                        .setUv2(light & 0xFFFF, light >>> 16)
                        .setNormal(0F, 0F, 1F);
            }
        });
        // Popping undoes the mirror scale so that later drawing is unaffected. The push and the
        // pop must stay paired.
        poseStack.popPose();
    }
}
