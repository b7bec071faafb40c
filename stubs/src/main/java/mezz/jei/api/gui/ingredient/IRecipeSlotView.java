// Stand-in for JEI's IRecipeSlotView: one laid-out recipe slot.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotView {
    /** The stack the slot shows now; empty when it holds none. */
    Optional<ItemStack> getDisplayedItemStack();
}
