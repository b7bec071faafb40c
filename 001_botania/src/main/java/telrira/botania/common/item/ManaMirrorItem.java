/*
 * An item type that passes properties to Item and adds no behaviour.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class ManaMirrorItem extends Item {
    public ManaMirrorItem(Properties props) {
        super(props);
    }
}
