// Stand-in for Blaze3D's SourceFactor: the source weight of a blend.
package com.mojang.blaze3d.platform;

public enum SourceFactor {
    ZERO,
    ONE,
    SRC_ALPHA,
    SRC_COLOR,
    DST_COLOR
}
