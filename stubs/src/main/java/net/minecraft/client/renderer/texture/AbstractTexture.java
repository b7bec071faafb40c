// Stand-in for Minecraft's AbstractTexture: a loaded texture's GPU view and sampler (no pixels).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.resources.Identifier;

public class AbstractTexture {
    private final GpuTextureView textureView;
    private final GpuSampler sampler;

    /**
     * The view and sampler exist at once here; real ones need an uploaded image.
     */
    public AbstractTexture(Identifier location) {
        this.textureView = new GpuTextureView(location.toString());
        this.sampler = new GpuSampler(location.toString());
    }

    public GpuTextureView getTextureView() {
        return textureView;
    }

    public GpuSampler getSampler() {
        return sampler;
    }
}
