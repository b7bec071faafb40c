// Stand-in for Minecraft's MoonPhase: the eight phases of the moon, one per day, starting full.
package net.minecraft.world.level;

import java.util.Locale;

public enum MoonPhase {
    FULL_MOON,
    WANING_GIBBOUS,
    THIRD_QUARTER,
    WANING_CRESCENT,
    NEW_MOON,
    WAXING_CRESCENT,
    FIRST_QUARTER,
    WAXING_GIBBOUS;

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
