// Stand-in for the value of Sophisticated Core's lenient container component: slot stacks that may exceed their item's stack size.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ItemStacksContents {
    public static final ItemStacksContents EMPTY = new ItemStacksContents(List.of());

    private final List<ItemStack> stacks;

    private ItemStacksContents(List<ItemStack> stacks) {
        this.stacks = stacks;
    }

    public int size() {
        return stacks.size();
    }

    /** A copy of the stack in {@code slot}; empty past the stored slots. */
    public ItemStack get(int slot) {
        return slot < stacks.size() ? stacks.get(slot).copy() : ItemStack.EMPTY;
    }

    /** These contents with {@code slot} holding a copy of {@code stack}; trailing empty slots are dropped. */
    public ItemStacksContents with(int slot, ItemStack stack) {
        List<ItemStack> copy = new ArrayList<>(stacks);
        while (copy.size() <= slot) {
            copy.add(ItemStack.EMPTY);
        }
        copy.set(slot, stack.isEmpty() ? ItemStack.EMPTY : stack.copy());
        while (!copy.isEmpty() && copy.get(copy.size() - 1).isEmpty()) {
            copy.remove(copy.size() - 1);
        }
        return copy.isEmpty() ? EMPTY : new ItemStacksContents(Collections.unmodifiableList(copy));
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemStacksContents other) || other.stacks.size() != stacks.size()) {
            return false;
        }
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack a = stacks.get(i);
            ItemStack b = other.stacks.get(i);
            if (a.getCount() != b.getCount() || !ItemStack.isSameItemSameComponents(a, b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (ItemStack stack : stacks) {
            hash = 31 * hash + (stack.isEmpty() ? 0 : stack.getItem().hashCode() * 31 + stack.getCount());
        }
        return hash;
    }
}
