/*
 * An item type that only hands its properties to the Item superclass.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class HornItem extends Item {
    public HornItem(Properties props) {
        super(props);
    }
}
