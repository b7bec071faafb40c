// Stand-in helper shared by Sophisticated Core's item handlers: slot stacks changed directly or inside a transaction.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Changes made inside a transaction are undone when it rolls back; {@link #onContentsChanged} runs for each changed
 * slot once the root transaction commits, and at once for {@link #set}.
 */
public abstract class ItemStacksHandlerBase implements ResourceHandler<ItemResource>, ISlotStackAccessor {
    private final SnapshotJournal<List<ItemStack>> journal = new SnapshotJournal<>() {
        @Override
        protected List<ItemStack> createSnapshot() {
            List<ItemStack> snapshot = new ArrayList<>();
            for (int i = 0; i < size(); i++) {
                snapshot.add(getStackInSlot(i).copy());
            }
            return snapshot;
        }

        @Override
        protected void revertToSnapshot(List<ItemStack> snapshot) {
            for (int i = 0; i < snapshot.size() && i < size(); i++) {
                if (differs(snapshot.get(i), getStackInSlot(i))) {
                    writeSlot(i, snapshot.get(i));
                }
            }
        }

        @Override
        protected void onRootCommit(List<ItemStack> original) {
            for (int i = 0; i < original.size() && i < size(); i++) {
                if (differs(original.get(i), getStackInSlot(i))) {
                    onContentsChanged(i, original.get(i));
                }
            }
        }
    };

    private static boolean differs(ItemStack a, ItemStack b) {
        return a.getCount() != b.getCount() || !ItemStack.isSameItemSameComponents(a, b);
    }

    @Override
    public abstract ItemStack getStackInSlot(int slot);

    /** Stores {@code stack} in the slot without any notification. */
    protected abstract void writeSlot(int slot, ItemStack stack);

    /** How many of {@code resource} the slot can hold. */
    protected abstract int getCapacity(int index, ItemResource resource);

    protected void onContentsChanged(int index, ItemStack previousContents) {
    }

    /** Replaces the slot's content with {@code amount} of {@code resource}. */
    public void set(int index, ItemResource resource, int amount) {
        ItemStack previous = getStackInSlot(index).copy();
        writeSlot(index, resource.isEmpty() || amount <= 0 ? ItemStack.EMPTY : resource.toStack(amount));
        onContentsChanged(index, previous);
    }

    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(getStackInSlot(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return getStackInSlot(index).getCount();
    }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        return getCapacity(index, resource);
    }

    @Override
    public boolean isValid(int index, ItemResource resource) {
        return true;
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        if (resource.isEmpty() || amount <= 0 || !isValid(index, resource)) {
            return 0;
        }
        ItemStack current = getStackInSlot(index);
        if (!current.isEmpty() && !resource.matches(current)) {
            return 0;
        }
        int inserted = (int) Math.min(amount, Math.max(0L, (long) getCapacity(index, resource) - current.getCount()));
        if (inserted <= 0) {
            return 0;
        }
        journal.updateSnapshots(transaction);
        writeSlot(index, resource.toStack(current.getCount() + inserted));
        return inserted;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        if (resource.isEmpty() || amount <= 0) {
            return 0;
        }
        ItemStack current = getStackInSlot(index);
        if (current.isEmpty() || !resource.matches(current)) {
            return 0;
        }
        int extracted = Math.min(amount, current.getCount());
        journal.updateSnapshots(transaction);
        writeSlot(index, extracted == current.getCount() ? ItemStack.EMPTY : resource.toStack(current.getCount() - extracted));
        return extracted;
    }
}
