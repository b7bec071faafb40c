/*
 * Declares an item whose behaviour comes entirely from the base item class.
 */
package telrira.botania.common.item.material;

import net.minecraft.world.item.Item;

public class EnderAirItem extends Item {
    public EnderAirItem(Properties props) {
        super(props);
    }
}
