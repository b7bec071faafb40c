/*
 * An item type that forwards its properties to Item and adds nothing else.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class LifeAggregatorItem extends Item {
    public LifeAggregatorItem(Properties props) {
        super(props);
    }
}
