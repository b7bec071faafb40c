// Stand-in for Blaze3D's GpuSampler: a named sampler.
package com.mojang.blaze3d.textures;

public record GpuSampler(String label) {
}
