package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type with a single constructor that forwards properties to Item.
 */
public class VineBallItem extends Item {
    public VineBallItem(Properties props) {
        super(props);
    }
}
