/*
 * Bundles the per-frame inputs for sky rendering and exposes the frame's values through shorthand
 * accessors.
 */
package telrira.botania.module.magicskies.client.render.sky;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

import telrira.botania.client.render.world.SkyDrawHelper;

public record SkyRenderContext(
		PoseStack poseStack,
		Matrix4fc modelView,
		ClientLevel level,
		float partialTicks,
		float voidFade,
		SkyPalette palette,
		SkyDrawHelper.Frame frame
) {

	/**
	 * Scales the effective celestial angle by how clear the sky is. For example, rain 0.25 and
	 * angle 0.8 give 0.75 × 0.8 = 0.6, and full rain gives 0.
	 */
	public float baseIntensity() {
		float clearSky = 1.0f - frame.rainLevel();
		return clearSky * frame.effectiveCelestialAngle();
	}

	public float celestialAngle() {
		return frame.timeOfDay();
	}

	public float rainLevel() {
		return frame.rainLevel();
	}

	public float starBrightness() {
		return frame.starBrightness();
	}

	public long dayTime() {
		return frame.dayTime();
	}

	public float animTicks() {
		return frame.animTicks();
	}

	/**
	 * Computed anew on each call from the stored model-view and the pose stack, so the result
	 * depends on the pose stack's state at call time.
	 */
	public Matrix4f currentModelView() {
		return SkyDrawHelper.modelView(modelView, poseStack);
	}
}
