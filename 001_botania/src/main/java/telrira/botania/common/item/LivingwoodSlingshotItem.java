/*
 * An item type that only hands its properties to the base Item constructor.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class LivingwoodSlingshotItem extends Item {
    public LivingwoodSlingshotItem(Properties props) {
        super(props);
    }
}
