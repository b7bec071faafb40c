package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that only passes its properties to the Item constructor.
 */
public class OvergrowthSeedItem extends Item {
    public OvergrowthSeedItem(Properties props) {
        super(props);
    }
}
