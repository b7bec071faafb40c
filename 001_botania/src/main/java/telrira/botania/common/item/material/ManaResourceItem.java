/*
 * Declares an item type adding no behaviour beyond the plain base item.
 */
package telrira.botania.common.item.material;

import net.minecraft.world.item.Item;

public class ManaResourceItem extends Item {
    public ManaResourceItem(Properties props) {
        super(props);
    }
}
