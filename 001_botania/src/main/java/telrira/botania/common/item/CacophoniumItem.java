/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class CacophoniumItem extends Item {
    public CacophoniumItem(Properties props) {
        super(props);
    }
}
