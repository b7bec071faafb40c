/*
 * Masks a dye's diffuse colour to its low 24 bits, dropping the top byte: 0xFF123456 gives
 * 0x123456.
 */
package telrira.botania.common.helper;

import net.minecraft.world.item.DyeColor;

public final class ColorHelper {
    private ColorHelper() {
    }

    /** The dye's colour as 0xRRGGBB. */
    public static int getColorValue(DyeColor color) {
        return color.getTextureDiffuseColor() & 0xFFFFFF;
    }
}
