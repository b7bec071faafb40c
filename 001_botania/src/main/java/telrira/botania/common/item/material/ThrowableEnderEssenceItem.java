/*
 * An item class that only forwards its properties to the base item.
 */
package telrira.botania.common.item.material;

import net.minecraft.world.item.Item;

public class ThrowableEnderEssenceItem extends Item {
    public ThrowableEnderEssenceItem(Properties props) {
        super(props);
    }
}
