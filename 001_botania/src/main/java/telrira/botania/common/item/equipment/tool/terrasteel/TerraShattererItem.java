package telrira.botania.common.item.equipment.tool.terrasteel;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import telrira.botania.common.helper.ItemNBTHelper;

/**
 * The Terra Shatterer; crafted with an elementium pickaxe it becomes tipped.
 */
public class TerraShattererItem extends Item {
    private static final String TAG_TIPPED = "tipped";

    public TerraShattererItem(Properties props) {
        super(props);
    }

    public static void setTipped(ItemStack stack) {
        ItemNBTHelper.setBoolean(stack, TAG_TIPPED, true);
    }
}
