// Stand-in for Blaze3D's CommandEncoder: opens render passes on the device.
package com.mojang.blaze3d.systems;

import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.textures.GpuTextureView;

public class CommandEncoder {
    private final List<RenderPass> passes;

    CommandEncoder(List<RenderPass> passes) {
        this.passes = passes;
    }

    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTexture, OptionalInt clearColor,
                                       @Nullable GpuTextureView depthTexture, OptionalDouble clearDepth) {
        RenderPass pass = new RenderPass(label.get(), colorTexture, clearColor, depthTexture, clearDepth);
        // The pass only joins the device's list; nothing is cleared or drawn, unlike the real
        // encoder.
        passes.add(pass);
        return pass;
    }
}
