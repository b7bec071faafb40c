// Stand-in for NeoForge's IItemHandlerModifiable: numbered item slots whose stacks are read and replaced in place.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    void setStackInSlot(int slot, ItemStack stack);
}
