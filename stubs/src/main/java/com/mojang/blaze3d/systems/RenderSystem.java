// Stand-in for Blaze3D's RenderSystem: the one device, the shared sequential index buffers and the per-draw uniforms.
package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumMap;
import java.util.Map;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.DynamicUniforms;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final DynamicUniforms DYNAMIC_UNIFORMS = new DynamicUniforms();
    private static final Map<VertexFormat.Mode, AutoStorageIndexBuffer> SEQUENTIAL = new EnumMap<>(VertexFormat.Mode.class);

    private RenderSystem() {
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static synchronized AutoStorageIndexBuffer getSequentialBuffer(VertexFormat.Mode mode) {
        return SEQUENTIAL.computeIfAbsent(mode, AutoStorageIndexBuffer::new);
    }

    public static DynamicUniforms getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    public static void bindDefaultUniforms(RenderPass pass) {
        // Only flags the pass, while the real call binds the shared uniform buffers to it.
        pass.bindDefaultUniforms();
    }

    /**
     * The index pattern of a mode (0 1 2 2 3 0 per quad, 0 i i+1 per fan triangle, else 0 1 2 ...), grown to the largest
     * count asked for.
     */
    public static final class AutoStorageIndexBuffer {
        private final VertexFormat.Mode mode;
        private GpuBuffer buffer;
        private int indexCount;

        private AutoStorageIndexBuffer(VertexFormat.Mode mode) {
            this.mode = mode;
        }

        public synchronized GpuBuffer getBuffer(int neededIndices) {
            if (buffer == null || neededIndices > indexCount) {
                indexCount = Math.max(neededIndices, 1);
                ByteBuffer indices = ByteBuffer.allocate(indexCount * 4).order(ByteOrder.nativeOrder());
                for (int i = 0; i < indexCount; i++) {
                    indices.putInt(index(i));
                }
                buffer = DEVICE.createBuffer(() -> "Auto storage index buffer for " + mode, GpuBuffer.USAGE_INDEX, indices.flip());
            }
            return buffer;
        }

        private int index(int i) {
            return switch (mode) {
                case QUADS -> i / 6 * 4 + new int[] {0, 1, 2, 2, 3, 0}[i % 6];
                case TRIANGLE_FAN -> i % 3 == 0 ? 0 : i / 3 + i % 3;
                default -> i;
            };
        }

        public VertexFormat.IndexType type() {
            // Always INT in this stub, while the real buffer uses SHORT until its indices need
            // INT.
            return VertexFormat.IndexType.INT;
        }
    }
}
