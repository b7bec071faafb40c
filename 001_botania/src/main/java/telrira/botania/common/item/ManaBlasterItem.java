/*
 * An item type with a single constructor that forwards properties to Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class ManaBlasterItem extends Item {
    public ManaBlasterItem(Properties props) {
        super(props);
    }
}
