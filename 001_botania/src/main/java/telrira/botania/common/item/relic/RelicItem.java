/*
 * Declares an item type with no logic beyond what the base item provides.
 */
package telrira.botania.common.item.relic;

import net.minecraft.world.item.Item;

public class RelicItem extends Item {
    public RelicItem(Properties props) {
        super(props);
    }
}
