// Stand-in for Minecraft's SectionPos: the 16-block sections the world is cut into.
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {
    }

    /** The section (or chunk) coordinate holding the block coordinate. */
    public static int blockToSectionCoord(int blockCoord) {
        return blockCoord >> 4;
    }
}
