/*
 * An item type that forwards its properties to Item and adds no behaviour.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class EnderHandItem extends Item {
    public EnderHandItem(Properties props) {
        super(props);
    }
}
