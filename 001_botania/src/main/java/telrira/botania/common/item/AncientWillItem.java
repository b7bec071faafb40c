package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class AncientWillItem extends Item {
    public AncientWillItem(Properties props) {
        super(props);
    }
}
