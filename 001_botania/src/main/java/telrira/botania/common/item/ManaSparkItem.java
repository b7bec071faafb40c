/*
 * An item type whose only member passes its properties to Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class ManaSparkItem extends Item {
    public ManaSparkItem(Properties props) {
        super(props);
    }
}
