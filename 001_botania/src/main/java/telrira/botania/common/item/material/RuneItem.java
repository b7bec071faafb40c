/*
 * Declares an item that keeps every behaviour of the base item class unchanged.
 */
package telrira.botania.common.item.material;

import net.minecraft.world.item.Item;

public class RuneItem extends Item {
    public RuneItem(Properties props) {
        super(props);
    }
}
