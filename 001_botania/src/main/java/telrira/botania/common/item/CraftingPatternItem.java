/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class CraftingPatternItem extends Item {
    public CraftingPatternItem(Properties props) {
        super(props);
    }
}
