// Stand-in for Blaze3D's GpuBufferSlice: a byte range of a GPU buffer.
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(GpuBuffer buffer, long offset, long length) {
}
