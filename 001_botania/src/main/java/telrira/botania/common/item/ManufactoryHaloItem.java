package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that forwards its properties to Item and adds nothing.
 */
public class ManufactoryHaloItem extends Item {
    public ManufactoryHaloItem(Properties props) {
        super(props);
    }
}
