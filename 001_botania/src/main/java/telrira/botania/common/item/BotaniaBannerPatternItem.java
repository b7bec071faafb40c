/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class BotaniaBannerPatternItem extends Item {
    public BotaniaBannerPatternItem(Properties props) {
        super(props);
    }
}
