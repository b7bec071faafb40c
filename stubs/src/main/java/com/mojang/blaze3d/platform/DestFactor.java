// Stand-in for Blaze3D's DestFactor: the destination weight of a blend.
package com.mojang.blaze3d.platform;

public enum DestFactor {
    ZERO,
    ONE,
    ONE_MINUS_SRC_ALPHA,
    SRC_COLOR
}
