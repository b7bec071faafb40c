package telrira.botania.api.brew;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * An item that holds a brew.
 */
public interface BrewItem {
    @Nullable
    Brew getBrew(ItemStack stack);
}
