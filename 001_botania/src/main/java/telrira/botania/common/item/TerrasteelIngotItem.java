package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that only forwards its properties to the Item superclass.
 */
public class TerrasteelIngotItem extends Item {
    public TerrasteelIngotItem(Properties props) {
        super(props);
    }
}
