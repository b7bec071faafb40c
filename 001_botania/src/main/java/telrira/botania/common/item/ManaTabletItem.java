package telrira.botania.common.item;

import net.minecraft.world.item.Item;

public class ManaTabletItem extends Item {
    public ManaTabletItem(Properties props) {
        super(props);
    }
}
