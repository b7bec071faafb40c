// Stand-in for Blaze3D's GpuTextureView: a named view of a GPU texture (no pixels are held).
package com.mojang.blaze3d.textures;

public record GpuTextureView(String label) {
}
