// Stand-in for Minecraft's DimensionType: the kind of a dimension; here only which sky it shows.
package net.minecraft.world.level.dimension;

public record DimensionType(Skybox skybox) {
    public enum Skybox {
        NONE,
        OVERWORLD,
        END
    }
}
