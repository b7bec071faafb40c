package telrira.botania.common.item.equipment.armor.manasteel;

import net.minecraft.world.item.Item;

/**
 * A piece of the mod's armor; the elementium and terrasteel pieces are kinds of it.
 */
public class ManasteelArmorItem extends Item {
    public ManasteelArmorItem(Properties props) {
        super(props);
    }
}
