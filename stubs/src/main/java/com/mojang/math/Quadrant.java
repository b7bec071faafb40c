// Stand-in for Mojang's Quadrant: a rotation by a whole number of quarter turns, written in model files as degrees.
package com.mojang.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public enum Quadrant {
    R0(0),
    R90(90),
    R180(180),
    R270(270);

    /** Written and read as 0, 90, 180 or 270. */
    public static final Codec<Quadrant> CODEC = Codec.INT.comapFlatMap(Quadrant::ofDegrees, quadrant -> quadrant.degrees);

    private final int degrees;

    Quadrant(int degrees) {
        this.degrees = degrees;
    }

    private static DataResult<Quadrant> ofDegrees(int degrees) {
        for (Quadrant quadrant : values()) {
            if (quadrant.degrees == degrees) {
                return DataResult.success(quadrant);
            }
        }
        return DataResult.error(() -> "Not a quarter turn: " + degrees);
    }
}
