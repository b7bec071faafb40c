// Stand-in for Sophisticated Core's SlotSuppliedHandler: a menu slot over one slot of a handler that is looked up on each use.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.function.Supplier;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.p3pp3rf1y.sophisticatedcore.inventory.ISlotStackAccessor;

public class SlotSuppliedHandler extends Slot {
    private final Supplier<ResourceHandler<ItemResource>> handlerSupplier;

    public SlotSuppliedHandler(Supplier<ResourceHandler<ItemResource>> handlerSupplier, int slot, int x, int y) {
        super(new SimpleContainer(0), slot, x, y);
        this.handlerSupplier = handlerSupplier;
    }

    /** The handler's own stack where it gives access to it, otherwise a stack of what the slot holds. */
    @Override
    public ItemStack getItem() {
        ResourceHandler<ItemResource> handler = handlerSupplier.get();
        if (handler instanceof ISlotStackAccessor accessor) {
            return accessor.getStackInSlot(getContainerSlot());
        }
        return handler.getResource(getContainerSlot()).toStack((int) Math.min(Integer.MAX_VALUE, handler.getAmountAsLong(getContainerSlot())));
    }

    /** Takes up to {@code amount} out of the handler slot. */
    @Override
    public ItemStack remove(int amount) {
        ResourceHandler<ItemResource> handler = handlerSupplier.get();
        ItemResource resource = handler.getResource(getContainerSlot());
        if (resource.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        try (Transaction transaction = Transaction.openRoot()) {
            int extracted = handler.extract(getContainerSlot(), resource, amount, transaction);
            transaction.commit();
            return extracted > 0 ? resource.toStack(extracted) : ItemStack.EMPTY;
        }
    }
}
