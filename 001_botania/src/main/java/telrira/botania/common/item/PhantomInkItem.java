package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that forwards properties to Item and overrides nothing.
 */
public class PhantomInkItem extends Item {
    public PhantomInkItem(Properties props) {
        super(props);
    }
}
