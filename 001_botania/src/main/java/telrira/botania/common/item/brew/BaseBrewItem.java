package telrira.botania.common.item.brew;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewItem;

/**
 * A vessel filled with a brew.
 */
public class BaseBrewItem extends Item implements BrewItem {
    /** The brew a filled vessel holds; brews have no ids in this source, so it is not saved. */
    public static final DataComponentType<Brew> BREW = DataComponentType.<Brew>builder().build();

    public BaseBrewItem(Properties props) {
        super(props);
    }

    @Override
    @Nullable
    public Brew getBrew(ItemStack stack) {
        return stack.get(BREW);
    }
}
