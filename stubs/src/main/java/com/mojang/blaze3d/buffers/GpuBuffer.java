// Stand-in for Blaze3D's GpuBuffer: a labelled buffer holding a copy of the bytes it was created with.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
    public static final int USAGE_VERTEX = 32;
    public static final int USAGE_INDEX = 64;
    public static final int USAGE_UNIFORM = 128;

    private final String label;
    private final int usage;
    private final ByteBuffer contents;

    public GpuBuffer(String label, int usage, ByteBuffer data) {
        this.label = label;
        this.usage = usage;
        ByteBuffer source = data.duplicate();
        this.contents = ByteBuffer.allocate(source.remaining()).order(ByteOrder.nativeOrder()).put(source).flip();
    }

    public String label() {
        return label;
    }

    public int usage() {
        return usage;
    }

    public int size() {
        return contents.capacity();
    }

    /** The bytes, read-only. */
    public ByteBuffer contents() {
        return contents.asReadOnlyBuffer().order(ByteOrder.nativeOrder());
    }

    /**
     * Does nothing in this stub, while the real buffer frees its GPU memory when closed.
     */
    @Override
    public void close() {
    }
}
