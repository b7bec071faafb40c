/*
 * An item type that passes properties to Item and overrides nothing.
 */
package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class LexicaBotaniaItem extends Item {
    public LexicaBotaniaItem(Properties props) {
        super(props);
    }
}
