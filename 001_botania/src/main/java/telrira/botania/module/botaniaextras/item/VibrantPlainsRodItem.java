/*
 * A rod item whose colour is an int stored under the color key of the stack's data, read through
 * ItemNBTHelper; a stack with no stored value reads as 0.
 */
package telrira.botania.module.botaniaextras.item;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import telrira.botania.common.helper.ItemNBTHelper;

public class VibrantPlainsRodItem extends Item {
    private static final String TAG_COLOR = "color";

    public VibrantPlainsRodItem(Properties properties) {
        super(properties);
    }

    /** A dye id from 0 to 15, or 16 and up for rainbow. */
    public static int getColorIndex(ItemStack stack) {
        return ItemNBTHelper.getInt(stack, TAG_COLOR, 0);
    }


    /**
     * DyeColor.byId doesn't throw for ids outside 0 to 15, such as the rainbow indices, and falls
     * back to a default dye.
     */
    public static DyeColor dyeOf(int index) {
        return DyeColor.byId(index);
    }
}
