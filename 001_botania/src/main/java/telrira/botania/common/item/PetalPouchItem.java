package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type with no behaviour beyond the base Item class.
 */
public class PetalPouchItem extends Item {
    public PetalPouchItem(Properties props) {
        super(props);
    }
}
