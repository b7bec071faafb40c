/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class BaubleBoxItem extends Item {
    public BaubleBoxItem(Properties props) {
        super(props);
    }
}
