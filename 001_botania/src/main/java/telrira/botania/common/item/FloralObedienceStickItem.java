/*
 * An item type that only forwards its properties to the Item constructor.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class FloralObedienceStickItem extends Item {
    public FloralObedienceStickItem(Properties props) {
        super(props);
    }
}
