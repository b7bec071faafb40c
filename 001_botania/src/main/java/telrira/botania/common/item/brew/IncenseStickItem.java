package telrira.botania.common.item.brew;

import net.minecraft.world.item.Item;

public class IncenseStickItem extends Item {
    public IncenseStickItem(Properties props) {
        super(props);
    }
}
