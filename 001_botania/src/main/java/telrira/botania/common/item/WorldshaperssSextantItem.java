package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that forwards its properties to Item and overrides nothing.
 */
public class WorldshaperssSextantItem extends Item {
    public WorldshaperssSextantItem(Properties props) {
        super(props);
    }
}
