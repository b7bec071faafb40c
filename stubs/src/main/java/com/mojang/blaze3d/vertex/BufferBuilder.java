// Stand-in for Blaze3D's BufferBuilder: writes each vertex's attributes of its format into a byte buffer; others are ignored.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

public class BufferBuilder implements VertexConsumer {
    private final ByteBufferBuilder bytes;
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    private final int start;
    private int vertices;
    private int vertexOffset = -1;

    public BufferBuilder(ByteBufferBuilder bytes, VertexFormat.Mode mode, VertexFormat format) {
        this.bytes = bytes;
        this.mode = mode;
        this.format = format;
        this.start = bytes.buffer().position();
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertexOffset = bytes.reserve(format.getVertexSize());
        vertices++;
        ByteBuffer buffer = bytes.buffer();
        // Attributes never set stay zero here, while the real builder throws when a vertex lacks
        // an element its format needs.
        for (int i = 0; i < format.getVertexSize(); i++) {
            buffer.put(vertexOffset + i, (byte) 0);
        }
        buffer.putFloat(vertexOffset, x).putFloat(vertexOffset + 4, y).putFloat(vertexOffset + 8, z);
        return this;
    }

    private int offset(VertexFormatElement element) {
        if (vertexOffset < 0) {
            throw new IllegalStateException("Not building a vertex");
        }
        int offset = format.getOffset(element);
        return offset < 0 ? -1 : vertexOffset + offset;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        int at = offset(VertexFormatElement.COLOR);
        if (at >= 0) {
            bytes.buffer().put(at, (byte) red).put(at + 1, (byte) green).put(at + 2, (byte) blue).put(at + 3, (byte) alpha);
        }
        return this;
    }

    @Override
    public VertexConsumer setColor(int argb) {
        return setColor(argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, argb >>> 24);
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        int at = offset(VertexFormatElement.UV0);
        if (at >= 0) {
            bytes.buffer().putFloat(at, u).putFloat(at + 4, v);
        }
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        return putShorts(VertexFormatElement.UV1, u, v);
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        return putShorts(VertexFormatElement.UV2, u, v);
    }

    private VertexConsumer putShorts(VertexFormatElement element, int u, int v) {
        int at = offset(element);
        if (at >= 0) {
            bytes.buffer().putShort(at, (short) u).putShort(at + 2, (short) v);
        }
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        int at = offset(VertexFormatElement.NORMAL);
        if (at >= 0) {
            // Nothing is clamped to -1..1 before the scaling by 127, unlike the real builder.
            bytes.buffer().put(at, (byte) (x * 127)).put(at + 1, (byte) (y * 127)).put(at + 2, (byte) (z * 127));
        }
        return this;
    }

    @Override
    public VertexConsumer setLineWidth(float width) {
        // The width is ignored here, while the real builder writes it when the format has a
        // line-width element.
        return this;
    }

    /** The vertices written, with the index count their mode needs; throws when there are none. */
    public MeshData buildOrThrow() {
        if (vertices == 0) {
            throw new IllegalStateException("BufferBuilder was empty");
        }
        int indexCount = mode.indexCount(vertices);
        return new MeshData(bytes.take(start),
                new MeshData.DrawState(format, vertices, indexCount, mode, VertexFormat.IndexType.least(indexCount)));
    }
}
