/*
 * An item class adding nothing beyond its base Item.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class AstrolabeItem extends Item {
    public AstrolabeItem(Properties props) {
        super(props);
    }
}
