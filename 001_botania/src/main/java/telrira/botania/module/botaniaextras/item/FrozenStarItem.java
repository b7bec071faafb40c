package telrira.botania.module.botaniaextras.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import telrira.botania.common.helper.ItemNBTHelper;

public class FrozenStarItem extends Item {
    private static final String TAG_COLOR = "color";

    public FrozenStarItem(Properties properties) {
        super(properties);
    }

    /** The star's RGB colour, or -1 when it has none and cycles. */
    public static int getColor(ItemStack stack) {
        return ItemNBTHelper.getInt(stack, TAG_COLOR, -1);
    }
}
