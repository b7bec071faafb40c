// Stand-in for Sophisticated Core's InventoryHandler: a storage's slots, each holding up to the item's stack size times the storage's multiplier.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleSupplier;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ItemResource;

public class InventoryHandler extends ItemStacksHandlerBase {
    private final List<ItemStack> stacks = new ArrayList<>();
    private final DoubleSupplier stackSizeMultiplier;
    private final Runnable onChange;

    /** {@code onChange} runs after every change of a slot. */
    public InventoryHandler(int size, DoubleSupplier stackSizeMultiplier, Runnable onChange) {
        this.stackSizeMultiplier = stackSizeMultiplier;
        this.onChange = onChange;
        changeSize(size);
    }

    /** Product of the installed stack upgrades' multipliers, 1 with none. */
    public double getStackSizeMultiplier() {
        return stackSizeMultiplier.getAsDouble();
    }

    @Override
    public int size() {
        return stacks.size();
    }

    /** The stack kept in the slot (not a copy). */
    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        ItemStack previous = stacks.get(slot);
        stacks.set(slot, stack);
        onContentsChanged(slot, previous);
    }

    /** Adds empty slots at the end, or removes the last slots with what they hold. */
    public void changeSize(int delta) {
        for (int i = 0; i < delta; i++) {
            stacks.add(ItemStack.EMPTY);
        }
        for (int i = 0; i < -delta && !stacks.isEmpty(); i++) {
            stacks.remove(stacks.size() - 1);
        }
    }

    @Override
    protected void writeSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    /** The item's stack size times the multiplier, capped at the int range. */
    @Override
    protected int getCapacity(int index, ItemResource resource) {
        int maxStackSize = resource.isEmpty() ? 64 : resource.getMaxStackSize();
        return (int) Math.min(Integer.MAX_VALUE, maxStackSize * getStackSizeMultiplier());
    }

    @Override
    protected void onContentsChanged(int index, ItemStack previousContents) {
        onChange.run();
    }
}
