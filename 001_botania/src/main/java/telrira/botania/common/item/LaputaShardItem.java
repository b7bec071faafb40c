/*
 * An item type with no members beyond a constructor that forwards properties.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class LaputaShardItem extends Item {
    public LaputaShardItem(Properties props) {
        super(props);
    }
}
