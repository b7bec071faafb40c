// Stand-in for Sophisticated Core's ComponentItemStacksHandler: slots stored in a data component of an item stack.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ItemResource;

public class ComponentItemStacksHandler extends ItemStacksHandlerBase {
    private final ItemStack containerStack;
    private final DataComponentType<ItemStacksContents> componentType;
    private final int size;

    public ComponentItemStacksHandler(ItemStack containerStack, DataComponentType<ItemStacksContents> componentType, int size) {
        this.containerStack = containerStack;
        this.componentType = componentType;
        this.size = size;
    }

    private ItemStacksContents contents() {
        return containerStack.getOrDefault(componentType, ItemStacksContents.EMPTY);
    }

    @Override
    public int size() {
        return size;
    }

    /** A copy of the stored stack; write changes back with {@link #set}. */
    @Override
    public ItemStack getStackInSlot(int slot) {
        return contents().get(slot);
    }

    @Override
    protected void writeSlot(int slot, ItemStack stack) {
        ItemStacksContents updated = contents().with(slot, stack);
        if (updated.size() == 0) {
            containerStack.remove(componentType);
        } else {
            containerStack.set(componentType, updated);
        }
    }

    @Override
    protected int getCapacity(int index, ItemResource resource) {
        return resource.isEmpty() ? 64 : resource.getMaxStackSize();
    }
}
