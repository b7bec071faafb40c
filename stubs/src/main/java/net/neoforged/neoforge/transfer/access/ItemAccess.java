// Stand-in for NeoForge's ItemAccess: where an item capability's stack lives, read through it.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ItemResource;

public interface ItemAccess {
    ItemResource getResource();

    int getAmount();

    /** An access that reads the given stack as it is now. */
    static ItemAccess forStack(ItemStack stack) {
        return new ItemAccess() {
            @Override
            public ItemResource getResource() {
                return ItemResource.of(stack);
            }

            @Override
            public int getAmount() {
                return stack.getCount();
            }
        };
    }
}
