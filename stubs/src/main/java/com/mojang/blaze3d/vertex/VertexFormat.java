// Stand-in for Blaze3D's VertexFormat: the attributes of a vertex in order, their offsets and the vertex size.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;
import java.util.List;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

public final class VertexFormat {
    private final String name;
    private final List<VertexFormatElement> elements;

    public VertexFormat(String name, List<VertexFormatElement> elements) {
        this.name = name;
        this.elements = List.copyOf(elements);
    }

    public List<VertexFormatElement> getElements() {
        return elements;
    }

    public boolean contains(VertexFormatElement element) {
        return elements.contains(element);
    }

    /** The byte offset of the element in a vertex, or -1 when the format lacks it. */
    public int getOffset(VertexFormatElement element) {
        int offset = 0;
        for (VertexFormatElement e : elements) {
            if (e == element) {
                return offset;
            }
            offset += e.byteSize();
        }
        return -1;
    }

    public int getVertexSize() {
        return elements.stream().mapToInt(VertexFormatElement::byteSize).sum();
    }

    /** Copies the vertices into a new vertex buffer on the device. */
    public GpuBuffer uploadImmediateVertexBuffer(ByteBuffer vertices) {
        return RenderSystem.getDevice().createBuffer(() -> "Immediate vertex buffer for " + name, GpuBuffer.USAGE_VERTEX, vertices);
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Mode {
        LINES(2),
        TRIANGLES(3),
        TRIANGLE_FAN(1),
        QUADS(4);

        public final int primitiveLength;

        Mode(int primitiveLength) {
            this.primitiveLength = primitiveLength;
        }

        /** The indices needed to draw this many vertices: quads become two triangles, a fan one triangle per vertex past two. */
        public int indexCount(int vertices) {
            return switch (this) {
                case QUADS -> vertices / 4 * 6;
                case TRIANGLE_FAN -> Math.max(0, vertices - 2) * 3;
                default -> vertices;
            };
        }
    }

    public enum IndexType {
        SHORT,
        INT;

        public static IndexType least(int indexCount) {
            return indexCount < 0xFFFF ? SHORT : INT;
        }
    }
}
