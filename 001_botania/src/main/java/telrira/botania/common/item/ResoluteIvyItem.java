package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type whose constructor only hands its properties to Item.
 */
public class ResoluteIvyItem extends Item {
    public ResoluteIvyItem(Properties props) {
        super(props);
    }
}
