// Stand-in for Minecraft's Container: a fixed number of item stack slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Splits up to amount items off the slot and returns them. */
    ItemStack removeItem(int slot, int amount);

    default int getMaxStackSize() {
        return 99;
    }

    /** The most of this stack one slot takes: the container's limit or the item's, whichever is lower. */
    default int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    /** Tells the container its contents changed; a plain container has nobody to tell. */
    default void setChanged() {
    }
}
