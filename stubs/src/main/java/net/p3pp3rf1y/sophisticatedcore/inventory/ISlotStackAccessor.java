// Stand-in for Sophisticated Core's ISlotStackAccessor: direct read of the stack a handler keeps in a slot.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import net.minecraft.world.item.ItemStack;

public interface ISlotStackAccessor {
    ItemStack getStackInSlot(int slot);
}
