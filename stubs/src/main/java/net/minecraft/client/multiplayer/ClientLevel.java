// Stand-in for Minecraft's ClientLevel: the level the client shows (its dimension, clocks and rain), also the view its tint sources read.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ClientLevel extends Level implements BlockAndTintGetter {
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private long defaultClockTime;
    private long overworldClockTime;
    private float rainLevel;

    /** The overworld. */
    public ClientLevel(RegistryAccess registryAccess) {
        this(registryAccess, Level.OVERWORLD, new DimensionType(DimensionType.Skybox.OVERWORLD));
    }

    public ClientLevel(RegistryAccess registryAccess, ResourceKey<Level> dimension, DimensionType dimensionType) {
        super(true, registryAccess);
        this.dimension = dimension;
        this.dimensionType = dimensionType;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    /** The time of this dimension's own clock, and of the overworld's, as the server last sent them. */
    public void setClockTimes(long defaultClockTime, long overworldClockTime) {
        this.defaultClockTime = defaultClockTime;
        this.overworldClockTime = overworldClockTime;
    }

    public long getDefaultClockTime() {
        return defaultClockTime;
    }

    public long getOverworldClockTime() {
        return overworldClockTime;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    /** The stand-in does not interpolate over partial ticks. */
    public float getRainLevel(float partialTicks) {
        return rainLevel;
    }
}
