package telrira.botania.common.item.brew;

import net.minecraft.world.item.Item;

public class VialItem extends Item {
    public VialItem(Properties props) {
        super(props);
    }
}
