// Stand-in for Sophisticated Storage's TankItemStorageWrapper: the fluid a tank item holds, kept on the stack, up to its tier's capacity.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;
import net.p3pp3rf1y.sophisticatedstorage.init.ModDataComponents;

/** One slot; a stack whose item does not place a tank holds nothing. */
public class TankItemStorageWrapper implements ResourceHandler<FluidResource> {
    private final ItemStack tank;
    private final SnapshotJournal<Contents> journal = new SnapshotJournal<>() {
        @Override
        protected Contents createSnapshot() {
            return contents();
        }

        @Override
        protected void revertToSnapshot(Contents snapshot) {
            write(snapshot);
        }
    };

    private TankItemStorageWrapper(ItemStack tank) {
        this.tank = tank;
    }

    public static ResourceHandler<FluidResource> getCapability(ItemStack tank) {
        return new TankItemStorageWrapper(tank);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public FluidResource getResource(int index) {
        return contents().fluid();
    }

    @Override
    public long getAmountAsLong(int index) {
        return contents().amount();
    }

    @Override
    public long getCapacityAsLong(int index, FluidResource resource) {
        return capacity();
    }

    @Override
    public boolean isValid(int index, FluidResource resource) {
        return capacity() > 0;
    }

    @Override
    public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
        Contents current = contents();
        if (resource.isEmpty() || amount <= 0 || current.amount() > 0 && !current.fluid().equals(resource)) {
            return 0;
        }
        int inserted = Math.min(amount, capacity() - current.amount());
        if (inserted <= 0) {
            return 0;
        }
        journal.updateSnapshots(transaction);
        write(new Contents(resource, current.amount() + inserted));
        return inserted;
    }

    @Override
    public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
        Contents current = contents();
        if (resource.isEmpty() || amount <= 0 || current.amount() <= 0 || !current.fluid().equals(resource)) {
            return 0;
        }
        int extracted = Math.min(amount, current.amount());
        journal.updateSnapshots(transaction);
        write(extracted == current.amount() ? Contents.EMPTY : new Contents(resource, current.amount() - extracted));
        return extracted;
    }

    private int capacity() {
        return tank.getItem() instanceof BlockItem blockItem && blockItem.getBlock() instanceof TankBlock tankBlock
                ? tankBlock.getTier().capacity() : 0;
    }

    private Contents contents() {
        return tank.getOrDefault(ModDataComponents.TANK_CONTENTS.get(), Contents.EMPTY);
    }

    private void write(Contents contents) {
        if (contents.amount() <= 0) {
            tank.remove(ModDataComponents.TANK_CONTENTS.get());
        } else {
            tank.set(ModDataComponents.TANK_CONTENTS.get(), contents);
        }
    }

    /** The fluid in a tank item and how much of it. */
    public record Contents(FluidResource fluid, int amount) {
        public static final Contents EMPTY = new Contents(FluidResource.EMPTY, 0);
    }
}
