// Stand-in for Minecraft's ChunkPos: the column coordinates of a 16x16 chunk.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;

public record ChunkPos(int x, int z) {
    /** Both coordinates in one long: x in the low 32 bits, z in the high 32 bits. */
    public static long pack(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public boolean contains(BlockPos pos) {
        return SectionPos.blockToSectionCoord(pos.getX()) == x && SectionPos.blockToSectionCoord(pos.getZ()) == z;
    }
}
