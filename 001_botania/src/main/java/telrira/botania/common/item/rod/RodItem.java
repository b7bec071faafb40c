/*
 * An item class that overrides nothing and only passes properties upward.
 */
package telrira.botania.common.item.rod;

import net.minecraft.world.item.Item;

public class RodItem extends Item {
    public RodItem(Properties props) {
        super(props);
    }
}
