/*
 * Lets the brewery infuse a stick with a brew, the stick serving as its own container. The brew is
 * stored in BaseBrewItem's BREW component, which getBrew reads back.
 */
package telrira.botania.common.item.brew;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewContainer;
import telrira.botania.api.brew.BrewItem;
import telrira.botania.registry.BotaniaBrews;

/**
 * An incense stick; the brewery infuses the stick itself with the brew.
 */
public class IncenseStickItem extends Item implements BrewContainer, BrewItem {
    public IncenseStickItem(Properties props) {
        super(props);
    }

    @Override
    public ItemStack getItemForBrew(Brew brew, ItemStack stack) {
        Brew held = getBrew(stack);
        // A stick already holding any brew other than the fallback is refused with an empty stack,
        // while a blank or fallback stick can be infused.
        if (held != null && held != BotaniaBrews.fallbackBrew) {
            return ItemStack.EMPTY;
        }
        // Works on a one-item copy, so the input stack is left as it was.
        ItemStack result = stack.copyWithCount(1);
        result.set(BaseBrewItem.BREW, brew);
        return result;
    }

    @Override
    public int getManaCost(Brew brew, ItemStack stack) {
        return brew.getManaCost();
    }

    @Override
    @Nullable
    public Brew getBrew(ItemStack stack) {
        return stack.get(BaseBrewItem.BREW);
    }
}
