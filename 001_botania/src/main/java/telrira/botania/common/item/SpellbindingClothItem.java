package telrira.botania.common.item;

import net.minecraft.world.item.Item;

/**
 * An item type that forwards its properties to Item with no other members.
 */
public class SpellbindingClothItem extends Item {
    public SpellbindingClothItem(Properties props) {
        super(props);
    }
}
