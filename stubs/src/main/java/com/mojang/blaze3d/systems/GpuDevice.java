// Stand-in for Blaze3D's GpuDevice: no GPU; it records the pipelines it compiles, the buffers it creates and the passes it opens.
package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.CompiledRenderPipeline;
import com.mojang.blaze3d.pipeline.RenderPipeline;

/**
 * Every pipeline compiles, except those the host marks with {@link #rejectPipeline} as ones this device's driver
 * cannot compile.
 */
public class GpuDevice {
    private final Set<RenderPipeline> rejected = ConcurrentHashMap.newKeySet();
    private final List<RenderPipeline> precompiled = Collections.synchronizedList(new ArrayList<>());
    private final List<GpuBuffer> buffers = Collections.synchronizedList(new ArrayList<>());
    private final List<RenderPass> passes = Collections.synchronizedList(new ArrayList<>());

    public CompiledRenderPipeline precompilePipeline(RenderPipeline pipeline) {
        precompiled.add(pipeline);
        return new CompiledRenderPipeline(pipeline, !rejected.contains(pipeline));
    }

    public void rejectPipeline(RenderPipeline pipeline) {
        rejected.add(pipeline);
    }

    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        GpuBuffer buffer = new GpuBuffer(label.get(), usage, data);
        buffers.add(buffer);
        return buffer;
    }

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder(passes);
    }

    /** The pipelines compiled so far, in order. */
    public List<RenderPipeline> precompiled() {
        return List.copyOf(precompiled);
    }

    public List<GpuBuffer> buffers() {
        return List.copyOf(buffers);
    }

    /** The render passes opened so far, in order. */
    public List<RenderPass> renderPasses() {
        return List.copyOf(passes);
    }
}
