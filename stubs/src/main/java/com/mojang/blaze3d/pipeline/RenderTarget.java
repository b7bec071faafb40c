// Stand-in for Blaze3D's RenderTarget: a colour and a depth texture drawn into.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.GpuTextureView;

public class RenderTarget {
    private final GpuTextureView color;
    private final GpuTextureView depth;

    public RenderTarget(String label) {
        this.color = new GpuTextureView(label + " / color");
        this.depth = new GpuTextureView(label + " / depth");
    }

    public GpuTextureView getColorTextureView() {
        return color;
    }

    public GpuTextureView getDepthTextureView() {
        return depth;
    }
}
