/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class AssemblyHaloItem extends Item {
    public AssemblyHaloItem(Properties props) {
        super(props);
    }
}
