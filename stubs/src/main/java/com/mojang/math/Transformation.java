// Stand-in for Mojang's Transformation: translation, left rotation, scale and right rotation as one matrix.
package com.mojang.math;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Quaternionfc;
import org.joml.Vector3fc;

/**
 * A null matrix fails here when it is copied, while Mojang's Transformation takes a null matrix as
 * the identity.
 */
public final class Transformation {
    private static final Transformation IDENTITY = new Transformation(new Matrix4f());

    private final Matrix4f matrix;

    public Transformation(Matrix4fc matrix) {
        this.matrix = new Matrix4f(matrix);
    }

    /** Null parts are left out. */
    public Transformation(@Nullable Vector3fc translation, @Nullable Quaternionfc leftRotation, @Nullable Vector3fc scale,
                          @Nullable Quaternionfc rightRotation) {
        this.matrix = new Matrix4f();
        if (translation != null) {
            matrix.translate(translation);
        }
        if (leftRotation != null) {
            matrix.rotate(leftRotation);
        }
        if (scale != null) {
            matrix.scale(scale);
        }
        if (rightRotation != null) {
            matrix.rotate(rightRotation);
        }
    }

    public static Transformation identity() {
        return IDENTITY;
    }

    public Matrix4fc getMatrix() {
        return matrix;
    }

    /** This transformation applied after {@code other}. */
    public Transformation compose(Transformation other) {
        return new Transformation(new Matrix4f(matrix).mul(other.matrix));
    }
}
