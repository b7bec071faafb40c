package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that adds no behaviour to the base Item class.
 */
public class StoneOfTemperanceItem extends Item {
    public StoneOfTemperanceItem(Properties props) {
        super(props);
    }
}
