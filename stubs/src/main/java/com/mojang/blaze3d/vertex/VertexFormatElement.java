// Stand-in for Blaze3D's VertexFormatElement: one attribute of a vertex and its size in bytes.
package com.mojang.blaze3d.vertex;

public enum VertexFormatElement {
    POSITION(12),
    COLOR(4),
    UV0(8),
    UV1(4),
    UV2(4),
    NORMAL(4);

    private final int byteSize;

    VertexFormatElement(int byteSize) {
        this.byteSize = byteSize;
    }

    public int byteSize() {
        return byteSize;
    }
}
