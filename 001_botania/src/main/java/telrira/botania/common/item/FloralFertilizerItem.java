/*
 * An item type with no behaviour beyond what the base Item class gives.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class FloralFertilizerItem extends Item {
    public FloralFertilizerItem(Properties props) {
        super(props);
    }
}
