// Stand-in for Minecraft's Biome: biomes come from data; callers here only name them and their tags.
package net.minecraft.world.level.biome;

public final class Biome {
    private Biome() {
    }
}
