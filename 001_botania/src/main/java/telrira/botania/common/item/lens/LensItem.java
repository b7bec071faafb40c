package telrira.botania.common.item.lens;

import net.minecraft.world.item.Item;

public class LensItem extends Item {
    public LensItem(Properties props) {
        super(props);
    }
}
