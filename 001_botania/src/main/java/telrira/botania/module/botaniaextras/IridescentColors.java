package telrira.botania.module.botaniaextras;

import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;

/**
 * The colours of iridescent things, as RGB without alpha.
 */
public final class IridescentColors {
    private IridescentColors() {
    }

    public static int rgb(DyeColor color) {
        return color.getTextureDiffuseColor() & 0xFFFFFF;
    }

    /** A lantern's colour follows its redstone power, one dye per level. */
    public static int lanternColor(int power) {
        return rgb(DyeColor.byId(power));
    }

    /** A hue turning once every 180 ticks. */
    public static int rainbow(float ticks) {
        return Mth.hsvToRgb(ticks * 2F % 360F / 360F, 1F, 1F) & 0xFFFFFF;
    }
}
