/*
 * An item type that adds nothing of its own to the base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class FlowerPouchItem extends Item {
    public FlowerPouchItem(Properties props) {
        super(props);
    }
}
