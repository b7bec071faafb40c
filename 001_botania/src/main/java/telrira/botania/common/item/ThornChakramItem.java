package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that passes properties to Item and defines nothing else.
 */
public class ThornChakramItem extends Item {
    public ThornChakramItem(Properties props) {
        super(props);
    }
}
