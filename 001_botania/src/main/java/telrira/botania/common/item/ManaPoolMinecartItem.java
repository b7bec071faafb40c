/*
 * An item type that forwards properties to Item and overrides no methods.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class ManaPoolMinecartItem extends Item {
    public ManaPoolMinecartItem(Properties props) {
        super(props);
    }
}
