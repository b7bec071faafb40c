/*
 * An item type that passes its properties straight to Item and adds nothing.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class ExtrapolatedBucketItem extends Item {
    public ExtrapolatedBucketItem(Properties props) {
        super(props);
    }
}
