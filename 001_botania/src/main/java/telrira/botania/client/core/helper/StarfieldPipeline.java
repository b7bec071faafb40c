package telrira.botania.client.core.helper;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The starfield pipeline: vanilla's {@code END_PORTAL_SNIPPET} with a custom fragment shader
 * and 15 portal layers.
 */
public final class StarfieldPipeline {
	private StarfieldPipeline() {
	}

	/**
	 * PORTAL_LAYERS is fixed when the shader compiles, so changing the layer count means changing
	 * this define.
	 */
	public static final RenderPipeline PIPELINE = RenderPipeline.builder(
					RenderPipelines.END_PORTAL_SNIPPET)
			.withLocation(ResourceLocationHelper.prefix("pipeline/starfield"))
			.withFragmentShader(ResourceLocationHelper.prefix("core/starfield"))
			.withShaderDefine("PORTAL_LAYERS", 15)
			.build();
}
