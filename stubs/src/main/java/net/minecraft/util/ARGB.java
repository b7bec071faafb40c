// Stand-in for Minecraft's ARGB: packing and unpacking 32-bit ARGB colours.
package net.minecraft.util;

import org.joml.Vector4f;

public final class ARGB {
    private ARGB() {
    }

    public static int alpha(int color) {
        return color >>> 24;
    }

    public static int red(int color) {
        return color >> 16 & 0xFF;
    }

    public static int green(int color) {
        return color >> 8 & 0xFF;
    }

    public static int blue(int color) {
        return color & 0xFF;
    }

    public static int color(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }

    /** The colour with full alpha. */
    public static int opaque(int color) {
        return color | 0xFF000000;
    }

    /** White with the given alpha (0 to 1). */
    public static int white(float alpha) {
        return color(Math.round(alpha * 255), 255, 255, 255);
    }

    public static float alphaFloat(int color) {
        return alpha(color) / 255F;
    }

    /** (red, green, blue, alpha), each from 0 to 1. */
    public static Vector4f vector4fFromARGB32(int color) {
        return new Vector4f(red(color) / 255F, green(color) / 255F, blue(color) / 255F, alpha(color) / 255F);
    }
}
