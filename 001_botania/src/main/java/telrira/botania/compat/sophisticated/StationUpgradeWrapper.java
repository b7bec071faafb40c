package telrira.botania.compat.sophisticated;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.ITickableUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

import org.jspecify.annotations.Nullable;

/**
 * Base class for station upgrades that craft inside a storage, paid for with mana from its
 * Mana Pile upgrades.
 *
 * @param <W> the concrete wrapper (for {@link UpgradeWrapperBase} generic).
 * @param <I> the corresponding item class.
 */
public abstract class StationUpgradeWrapper<W extends StationUpgradeWrapper<W, I>, I extends UpgradeItemBase<W>>
        extends UpgradeWrapperBase<W, I> implements ITickableUpgrade {

    private final UpgradeSlots inventory;

    protected StationUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgrade,
                                    Consumer<ItemStack> upgradeSaveHandler, int slots) {
        super(storageWrapper, upgrade, upgradeSaveHandler);
        // The slots take their accept rule, per-slot limit and save callback from this wrapper's
        // overridable methods.
        this.inventory = new UpgradeSlots(upgrade, slots, this::accepts, this::slotLimit, this::save);
    }

    public UpgradeSlots getInventory() {
        return inventory;
    }

    public StationState getState() {
        return upgrade.getOrDefault(SophisticatedComponents.STATION, StationState.EMPTY);
    }

    protected abstract boolean stationEnabled();

    protected abstract int interval();

    /**
     * Whether {@code stack} may sit in {@code slot}.
     */
    protected abstract boolean accepts(int slot, ItemStack stack);

    /**
     * How many items a {@code slot} can hold. Defaults to 1.
     */
    protected int slotLimit(int slot) {
        return 1;
    }

    /**
     * Builds this tick's plan: the mana cost, the outputs and the step that consumes the inputs,
     * or {@code null} when the station has nothing to do. A non-zero {@code missing} is the status
     * to report instead of crafting.
     */
    protected abstract Plan plan(Level level);

    /**
     * Whether this station auto-refills its slots from the storage after a craft; follows the
     * config by default.
     */
    protected boolean autoFeed() {
        return SophisticatedConfig.stationAutoFeed();
    }

    /**
     * Scales a block's base mana {@code cost} by {@code percentage} (100 = base; over 100 adds an
     * overhead), clamped to int range, returning 0 if scaling isn't possible.
     */
    protected static int scaleCost(int cost, int percentage) {
        if (cost <= 0 || percentage <= 0) {
            return 0;
        }
        long scaled = ((long) cost * percentage) / 100L;
        return (int) Math.max(1L, Math.min(Integer.MAX_VALUE, scaled));
    }

    @Override
    public void tick(@Nullable Entity entity, Level level, BlockPos pos) {
        // Runs only on the server. The cooldown is set before any craft, so a failed run still
        // waits a full interval.
        if (level.isClientSide() || !stationEnabled() || isInCooldown(level)) {
            return;
        }
        setCooldown(level, interval());

        // Each interval we run a bounded burst of crafts, stopping on the first one that can't run.
        int batches = SophisticatedConfig.stationMaxPerInterval();
        // A non-positive limit means no crafts run at all.
        for (int i = 0; i < batches; i++) {
            if (!run(level)) {
                return;
            }
        }
    }

    private boolean run(Level level) {
        var p = plan(level);
        if (p == null) {
            setState(StationState.EMPTY);
            return false;
        }

        long rawMana = ManaPileUpgradeItem.availableMana(storageWrapper);
        // The int copy is only for reporting. The comparison against the cost uses the long value.
        int mana = (int) Math.min(Integer.MAX_VALUE, rawMana);

        // reagents missing
        if (p.missing() != 0) {
            setState(new StationState(p.missing(), mana, p.cost()));
            return false;
        }

        // A pile is required for the station to craft; without one the station parks in NO_PILE.
        if (p.cost() > 0) {
            if (!ManaPileUpgradeItem.hasPile(storageWrapper)) {
                setState(new StationState(StationState.NO_PILE, 0, p.cost()));
                return false;
            }
            if (rawMana < p.cost()) {
                setState(new StationState(StationState.NEED_MANA, mana, p.cost()));
                return false;
            }
        }

        // Confirm everything fits simulated before any mana or input is consumed.
        ResourceHandler<ItemResource> backpack = storageWrapper.getInventoryForUpgradeProcessing();
        if (!store(backpack, p.outputs(), true)) {
            setState(new StationState(StationState.NO_SPACE, mana, p.cost()));
            return false;
        }

        // Take the mana.
        if (p.cost() > 0 && ManaPileUpgradeItem.drainMana(storageWrapper, p.cost(), false) < p.cost()) {
            setState(new StationState(StationState.NEED_MANA, mana, p.cost()));
            return false;
        }

        // Shrink the inputs using the commit step, refill the slots if auto-feed is on.
        ItemStack[] snapshot = snapshot();
        p.commit().run();
        // The result is ignored because the same outputs were already shown to fit.
        store(backpack, p.outputs(), false);
        if (autoFeed()) {
            for (int i = 0; i < snapshot.length; i++) {
                StationAutomation.refill(inventory, i, snapshot[i], snapshot[i].getCount(), backpack);
            }
        }

        // The reported mana is the pre-craft total minus the cost, floored at 0 and clamped to
        // int.
        setState(new StationState(StationState.WORKING, (int) Math.min(Integer.MAX_VALUE, Math.max(0, rawMana - p.cost())), p.cost()));
        return true;
    }

    private ItemStack[] snapshot() {
        ItemStack[] out = new ItemStack[inventory.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = inventory.getStackInSlot(i).copy();
        }
        return out;
    }

    /**
     * Writes only on change, because every write saves the upgrade stack.
     */
    private void setState(StationState state) {
        // skip the write (which saves the upgrade) when nothing changed
        if (state.equals(getState())) {
            return;
        }

        if (state.equals(StationState.EMPTY)) {
            upgrade.remove(SophisticatedComponents.STATION);
        } else {
            upgrade.set(SophisticatedComponents.STATION, state);
        }
        save();
    }

    /**
     * All outputs share one transaction. A shortfall marks the batch as not fitting without
     * stopping the loop. When simulating, the transaction closes uncommitted, so nothing is kept.
     */
    private static boolean store(ResourceHandler<ItemResource> handler, List<ItemStack> outputs, boolean simulate) {
        boolean fits = true;
        try (Transaction tx = Transaction.openRoot()) {
            for (ItemStack output : outputs) {
                if (output.isEmpty()) {
                    continue;
                }
                int accepted = handler.insert(ItemResource.of(output), output.getCount(), tx);
                if (accepted < output.getCount()) {
                    fits = false;
                }
            }

            if (!simulate) {
                tx.commit();
            }
        }
        return fits;
    }

    /**
     * cost is the mana to drain, missing is a StationState status or 0, and commit consumes the
     * inputs.
     */
    protected record Plan(int cost, List<ItemStack> outputs, int missing, Runnable commit) {
    }
}
