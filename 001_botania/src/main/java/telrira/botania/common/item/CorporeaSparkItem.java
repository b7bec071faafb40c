/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class CorporeaSparkItem extends Item {
    public CorporeaSparkItem(Properties props) {
        super(props);
    }
}
