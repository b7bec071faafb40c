// Stand-in for Minecraft's DynamicUniforms: writes each draw's transform into a uniform buffer and hands back its slice.
package net.minecraft.client.renderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

/** Layout of a slice: model-view (16 floats, column-major), colour modulator (4), model offset (3, padded to 4), texture matrix (16). */
public class DynamicUniforms {
    public static final int TRANSFORM_SIZE = (16 + 4 + 4 + 16) * 4;

    public GpuBufferSlice writeTransform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix) {
        ByteBuffer bytes = ByteBuffer.allocate(TRANSFORM_SIZE).order(ByteOrder.nativeOrder());
        for (float value : modelView.get(new float[16])) {
            bytes.putFloat(value);
        }
        bytes.putFloat(colorModulator.x()).putFloat(colorModulator.y()).putFloat(colorModulator.z()).putFloat(colorModulator.w());
        bytes.putFloat(modelOffset.x()).putFloat(modelOffset.y()).putFloat(modelOffset.z()).putFloat(0F);
        for (float value : textureMatrix.get(new float[16])) {
            bytes.putFloat(value);
        }
        bytes.flip();
        GpuBuffer buffer = RenderSystem.getDevice().createBuffer(() -> "Dynamic transforms", GpuBuffer.USAGE_UNIFORM, bytes);
        return new GpuBufferSlice(buffer, 0, TRANSFORM_SIZE);
    }
}
