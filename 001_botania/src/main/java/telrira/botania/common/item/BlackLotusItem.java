/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class BlackLotusItem extends Item {
    public BlackLotusItem(Properties props) {
        super(props);
    }
}
