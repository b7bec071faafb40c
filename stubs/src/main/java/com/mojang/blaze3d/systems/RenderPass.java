// Stand-in for Blaze3D's RenderPass: records the pipeline, bindings and draws it is given.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderPass implements AutoCloseable {
    private final String label;
    private final GpuTextureView colorTexture;
    private final OptionalInt clearColor;
    @Nullable
    private final GpuTextureView depthTexture;
    private final OptionalDouble clearDepth;
    private RenderPipeline pipeline;
    private boolean defaultUniforms;
    private final Map<String, GpuBufferSlice> uniforms = new LinkedHashMap<>();
    private final Map<String, Binding> textures = new LinkedHashMap<>();
    private final Map<Integer, GpuBuffer> vertexBuffers = new LinkedHashMap<>();
    private GpuBuffer indexBuffer;
    private VertexFormat.IndexType indexType;
    private final List<Draw> draws = new ArrayList<>();
    private boolean closed;

    RenderPass(String label, GpuTextureView colorTexture, OptionalInt clearColor, @Nullable GpuTextureView depthTexture,
               OptionalDouble clearDepth) {
        this.label = label;
        this.colorTexture = colorTexture;
        this.clearColor = clearColor;
        this.depthTexture = depthTexture;
        this.clearDepth = clearDepth;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setUniform(String name, GpuBufferSlice slice) {
        uniforms.put(name, slice);
    }

    public void bindTexture(String name, GpuTextureView texture, GpuSampler sampler) {
        textures.put(name, new Binding(texture, sampler));
    }

    public void setVertexBuffer(int slot, GpuBuffer buffer) {
        vertexBuffers.put(slot, buffer);
    }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.IndexType type) {
        this.indexBuffer = buffer;
        this.indexType = type;
    }

    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) {
        // baseVertex and instanceCount are dropped in this stub, while the real pass draws with
        // them.
        draws.add(new Draw(true, firstIndex, indexCount));
    }

    public void draw(int firstVertex, int vertexCount) {
        draws.add(new Draw(false, firstVertex, vertexCount));
    }

    void bindDefaultUniforms() {
        // Only a flag is set here; no uniform buffers are bound to the pass.
        defaultUniforms = true;
    }

    @Override
    public void close() {
        // Only marks the pass closed, while the real close ends the pass on the device.
        closed = true;
    }

    public String label() {
        return label;
    }

    public GpuTextureView colorTexture() {
        return colorTexture;
    }

    /** Empty: the pass draws over what the target holds. */
    public OptionalInt clearColor() {
        return clearColor;
    }

    @Nullable
    public GpuTextureView depthTexture() {
        return depthTexture;
    }

    public OptionalDouble clearDepth() {
        return clearDepth;
    }

    public RenderPipeline pipeline() {
        return pipeline;
    }

    public boolean defaultUniformsBound() {
        return defaultUniforms;
    }

    @Nullable
    public GpuBufferSlice uniform(String name) {
        return uniforms.get(name);
    }

    public Map<String, Binding> textures() {
        return Map.copyOf(textures);
    }

    @Nullable
    public GpuBuffer vertexBuffer(int slot) {
        return vertexBuffers.get(slot);
    }

    @Nullable
    public GpuBuffer indexBuffer() {
        return indexBuffer;
    }

    public VertexFormat.IndexType indexType() {
        return indexType;
    }

    public List<Draw> draws() {
        return List.copyOf(draws);
    }

    public boolean isClosed() {
        return closed;
    }

    public record Binding(GpuTextureView texture, GpuSampler sampler) {
    }

    /** An indexed draw counts indices from {@code first}; a plain one counts vertices. */
    public record Draw(boolean indexed, int first, int count) {
    }
}
