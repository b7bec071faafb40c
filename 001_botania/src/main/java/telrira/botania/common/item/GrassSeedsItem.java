/*
 * An item type that passes its properties to Item and defines no behaviour.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class GrassSeedsItem extends Item {
    public GrassSeedsItem(Properties props) {
        super(props);
    }
}
