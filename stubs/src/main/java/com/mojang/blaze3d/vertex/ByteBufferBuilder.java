// Stand-in for Blaze3D's ByteBufferBuilder: a growable native-order byte buffer that vertices are written into.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferBuilder implements AutoCloseable {
    private ByteBuffer buffer;

    public ByteBufferBuilder(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity).order(ByteOrder.nativeOrder());
    }

    public static ByteBufferBuilder exactlySized(int capacity) {
        return new ByteBufferBuilder(capacity);
    }

    /** Reserves the next {@code bytes} bytes (growing as needed) and returns their offset. */
    int reserve(int bytes) {
        if (buffer.position() + bytes > buffer.capacity()) {
            ByteBuffer grown = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + bytes)).order(ByteOrder.nativeOrder());
            grown.put(buffer.flip());
            buffer = grown;
        }
        int offset = buffer.position();
        buffer.position(offset + bytes);
        return offset;
    }

    ByteBuffer buffer() {
        return buffer;
    }

    /** The bytes written since {@code start}, copied, and forgets them. */
    ByteBuffer take(int start) {
        ByteBuffer slice = ByteBuffer.allocate(buffer.position() - start).order(ByteOrder.nativeOrder());
        slice.put(buffer.duplicate().position(start).limit(buffer.position())).flip();
        buffer.position(start);
        return slice;
    }

    @Override
    public void close() {
    }
}
