// Stand-in for Blaze3D's DefaultVertexFormat: the common vertex formats.
package com.mojang.blaze3d.vertex;

import java.util.List;

/**
 * Holds only a few of the formats Blaze3D declares; BLOCK, PARTICLE and others have no counterpart
 * here.
 */
public final class DefaultVertexFormat {
    public static final VertexFormat POSITION = new VertexFormat("POSITION", List.of(VertexFormatElement.POSITION));
    public static final VertexFormat POSITION_COLOR = new VertexFormat("POSITION_COLOR",
            List.of(VertexFormatElement.POSITION, VertexFormatElement.COLOR));
    public static final VertexFormat POSITION_TEX = new VertexFormat("POSITION_TEX",
            List.of(VertexFormatElement.POSITION, VertexFormatElement.UV0));
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("POSITION_TEX_COLOR",
            List.of(VertexFormatElement.POSITION, VertexFormatElement.UV0, VertexFormatElement.COLOR));
    public static final VertexFormat ENTITY = new VertexFormat("ENTITY", List.of(VertexFormatElement.POSITION,
            VertexFormatElement.COLOR, VertexFormatElement.UV0, VertexFormatElement.UV1, VertexFormatElement.UV2,
            VertexFormatElement.NORMAL));

    private DefaultVertexFormat() {
    }
}
