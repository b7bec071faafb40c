// Stand-in for Minecraft's ItemStackLinkedSet: sets of stacks in insertion order, compared by item and components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ItemStackLinkedSet {
    private ItemStackLinkedSet() {
    }

    /** A set where two stacks are the same when they have the same item and components (counts are ignored). */
    public static Set<ItemStack> createTypeAndComponentsSet() {
        return new java.util.AbstractSet<>() {
            private final List<ItemStack> stacks = new ArrayList<>();

            @Override
            public boolean add(ItemStack stack) {
                if (contains(stack)) {
                    return false;
                }
                return stacks.add(stack);
            }

            @Override
            public boolean contains(Object other) {
                if (!(other instanceof ItemStack stack)) {
                    return false;
                }
                for (ItemStack held : stacks) {
                    if (ItemStack.isSameItemSameComponents(held, stack)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Iterator<ItemStack> iterator() {
                return stacks.iterator();
            }

            @Override
            public int size() {
                return stacks.size();
            }
        };
    }
}
