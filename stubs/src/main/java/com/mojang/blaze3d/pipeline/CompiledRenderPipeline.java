// Stand-in for Blaze3D's CompiledRenderPipeline: a pipeline as the device compiled it.
package com.mojang.blaze3d.pipeline;

public record CompiledRenderPipeline(RenderPipeline pipeline, boolean isValid) {
}
