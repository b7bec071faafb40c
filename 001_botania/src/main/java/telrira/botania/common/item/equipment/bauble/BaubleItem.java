package telrira.botania.common.item.equipment.bauble;

import net.minecraft.world.item.Item;

public class BaubleItem extends Item {
    public BaubleItem(Properties props) {
        super(props);
    }
}
