package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that hands its properties to Item and adds no behaviour.
 */
public class WandOfTheForestItem extends Item {
    public WandOfTheForestItem(Properties props) {
        super(props);
    }
}
