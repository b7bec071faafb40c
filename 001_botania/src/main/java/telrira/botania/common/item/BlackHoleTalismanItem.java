/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class BlackHoleTalismanItem extends Item {
    public BlackHoleTalismanItem(Properties props) {
        super(props);
    }
}
