// Stand-in for Blaze3D's VertexConsumer: takes vertices one attribute at a time; setters apply to the last vertex added.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3fc;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    default VertexConsumer addVertex(Vector3fc position) {
        return addVertex(position.x(), position.y(), position.z());
    }

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    /** An ARGB colour. */
    VertexConsumer setColor(int argb);

    VertexConsumer setUv(float u, float v);

    /** Overlay coordinates. */
    VertexConsumer setUv1(int u, int v);

    /** Light coordinates. */
    VertexConsumer setUv2(int u, int v);

    VertexConsumer setNormal(float x, float y, float z);

    VertexConsumer setLineWidth(float width);
}
