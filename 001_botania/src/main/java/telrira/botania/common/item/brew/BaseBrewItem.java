package telrira.botania.common.item.brew;

import net.minecraft.world.item.Item;

public class BaseBrewItem extends Item {
    public BaseBrewItem(Properties props) {
        super(props);
    }
}
