package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that passes its properties to Item and adds nothing.
 */
public class SparkAugmentItem extends Item {
    public SparkAugmentItem(Properties props) {
        super(props);
    }
}
