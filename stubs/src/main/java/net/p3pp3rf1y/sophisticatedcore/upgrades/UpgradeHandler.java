// Stand-in for Sophisticated Core's UpgradeHandler: a storage's upgrade slots and the wrappers of what is installed in them.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.stack.StackUpgradeItem;

/**
 * A wrapper is built the first time its slot is asked for and kept until the slot's stack is replaced, so its state
 * (cooldowns, timers) lives as long as the upgrade stays installed.
 */
public class UpgradeHandler {
    private final IStorageWrapper storageWrapper;
    private final String storageType;
    private final Runnable onChange;
    private final List<ItemStack> stacks = new ArrayList<>();
    private final Map<Integer, IUpgradeWrapper> wrappers = new TreeMap<>();

    /** {@code storageType} names the kind of storage for the count limits; {@code onChange} runs after every change. */
    public UpgradeHandler(int size, IStorageWrapper storageWrapper, String storageType, Runnable onChange) {
        this.storageWrapper = storageWrapper;
        this.storageType = storageType;
        this.onChange = onChange;
        changeSize(size);
    }

    public int size() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    /**
     * Installs {@code stack} (kept as given) in the slot. Refused, leaving the slot as it was, when the stack is not an
     * upgrade, when the storage would hold more of it than its count limit or its conflicts allow, or when the new
     * stack-size multiplier would be too small for the inventory or for a stackable-contents upgrade.
     */
    public boolean setStackInSlot(int slot, ItemStack stack) {
        if (!stack.isEmpty() && !canInstall(slot, stack)) {
            return false;
        }
        if (changesMultiplier(slot, stack) && !fitsMultiplier(multiplierWith(slot, stack), slot)) {
            return false;
        }
        stacks.set(slot, stack);
        wrappers.remove(slot);
        onChange.run();
        return true;
    }

    /** Wrappers of the installed upgrades of {@code type}, in slot order. */
    @SuppressWarnings("unchecked")
    public <T extends IUpgradeWrapper> List<T> getTypeWrappers(UpgradeType<T> type) {
        List<T> result = new ArrayList<>();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (stacks.get(slot).getItem() instanceof IUpgradeItem<?> item && item.getType() == type) {
                result.add((T) getSlotWrapper(slot));
            }
        }
        return result;
    }

    /** Wrappers of all installed upgrades by slot, in slot order. */
    public Map<Integer, IUpgradeWrapper> getSlotWrappers() {
        Map<Integer, IUpgradeWrapper> result = new TreeMap<>();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (stacks.get(slot).getItem() instanceof IUpgradeItem<?>) {
                result.put(slot, getSlotWrapper(slot));
            }
        }
        return result;
    }

    /** Product of the installed stack upgrades' multipliers, 1 with none. */
    public double getStackSizeMultiplier() {
        return multiplierWith(-1, ItemStack.EMPTY);
    }

    /** Inventory columns that the installed upgrades take from the storage screen. */
    public int getColumnsTaken() {
        int columns = 0;
        for (ItemStack stack : stacks) {
            if (stack.getItem() instanceof IUpgradeItem<?> item) {
                columns += item.getInventoryColumnsTaken();
            }
        }
        return columns;
    }

    /** Replaces all slots with {@code loaded}, as saved, without the install checks. */
    public void setStacks(List<ItemStack> loaded) {
        stacks.clear();
        wrappers.clear();
        stacks.addAll(loaded);
        onChange.run();
    }

    /** Adds empty slots at the end, or removes the last slots with their upgrades. */
    public void changeSize(int delta) {
        for (int i = 0; i < delta; i++) {
            stacks.add(ItemStack.EMPTY);
        }
        for (int i = 0; i < -delta && !stacks.isEmpty(); i++) {
            wrappers.remove(stacks.size() - 1);
            stacks.remove(stacks.size() - 1);
        }
    }

    private IUpgradeWrapper getSlotWrapper(int slot) {
        return wrappers.computeIfAbsent(slot, s -> {
            ItemStack upgrade = stacks.get(s);
            IUpgradeItem<?> item = (IUpgradeItem<?>) upgrade.getItem();
            return item.getType().create(storageWrapper, upgrade, saved -> {
                if (s < stacks.size() && stacks.get(s) == saved) {
                    onChange.run();
                }
            });
        });
    }

    private boolean canInstall(int slot, ItemStack stack) {
        if (!(stack.getItem() instanceof IUpgradeItem<?> upgradeItem)) {
            return false;
        }
        Item item = stack.getItem();
        if (upgradeItem instanceof UpgradeItemBase<?> base) {
            int same = 1;
            for (int i = 0; i < stacks.size(); i++) {
                if (i != slot && stacks.get(i).getItem() == item) {
                    same++;
                }
            }
            if (same > base.getUpgradeCountLimitConfig().getMaxUpgradesPerStorage(storageType, BuiltInRegistries.ITEM.getKey(item))) {
                return false;
            }
        }
        for (IUpgradeItem.UpgradeConflictDefinition conflict : upgradeItem.getUpgradeConflicts()) {
            int conflicting = 0;
            for (int i = 0; i < stacks.size(); i++) {
                if (i != slot && !stacks.get(i).isEmpty() && conflict.isConflictingItem().test(stacks.get(i).getItem())) {
                    conflicting++;
                }
            }
            if (conflicting > conflict.maxConflictingAllowed()) {
                return false;
            }
        }
        return true;
    }

    private boolean changesMultiplier(int slot, ItemStack stack) {
        return stack.getItem() instanceof StackUpgradeItem || stacks.get(slot).getItem() instanceof StackUpgradeItem;
    }

    /** The multiplier with {@code replacement} in {@code slot} (slot -1: as installed). */
    private double multiplierWith(int slot, ItemStack replacement) {
        double multiplier = 1;
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = i == slot ? replacement : stacks.get(i);
            if (stack.getItem() instanceof StackUpgradeItem stackUpgrade) {
                multiplier *= stackUpgrade.getStackSizeMultiplier();
            }
        }
        return multiplier;
    }

    private boolean fitsMultiplier(double multiplier, int replacedSlot) {
        for (Map.Entry<Integer, IUpgradeWrapper> entry : getSlotWrappers().entrySet()) {
            if (entry.getKey() != replacedSlot && entry.getValue() instanceof IStackableContentsUpgrade contents
                    && contents.getMinimumMultiplierRequired() > multiplier) {
                return false;
            }
        }
        InventoryHandler inventory = storageWrapper.getInventoryHandler();
        for (int i = 0; i < inventory.size(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.isEmpty() && stack.getCount() > stack.getMaxStackSize() * multiplier) {
                return false;
            }
        }
        return true;
    }
}
