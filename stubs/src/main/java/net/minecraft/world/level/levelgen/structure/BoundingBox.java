// Stand-in for Minecraft's BoundingBox: an integer box given by its lowest and highest corner, both included.
package net.minecraft.world.level.levelgen.structure;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
}
