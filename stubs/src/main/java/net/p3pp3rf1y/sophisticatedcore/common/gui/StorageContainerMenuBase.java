// Stand-in for Sophisticated Core's StorageContainerMenuBase: the menu of an open storage: storage slots, player slots and the upgrades' containers.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

import org.jspecify.annotations.Nullable;

/**
 * The storage's slots come first in {@link #slots}, then the 36 player inventory slots. Each installed upgrade whose
 * item has a registered {@link UpgradeContainerType} gets a container, keyed by its upgrade slot.
 */
public abstract class StorageContainerMenuBase<S extends IStorageWrapper> extends AbstractContainerMenu {
    private static final int PLAYER_INVENTORY_SLOTS = 36;

    protected final Player player;
    protected final S storageWrapper;
    private final int storageInventorySlots;
    private final Map<Integer, UpgradeContainerBase<?, ?>> upgradeContainers = new TreeMap<>();

    protected StorageContainerMenuBase(@Nullable MenuType<?> menuType, int containerId, Player player, S storageWrapper) {
        super(menuType, containerId);
        this.player = player;
        this.storageWrapper = storageWrapper;
        this.storageInventorySlots = storageWrapper.getInventoryHandler().size();
        addStorageSlots();
        addPlayerSlots();
        addUpgradeContainers();
    }

    public S getStorageWrapper() {
        return storageWrapper;
    }

    /** The upgrade container whose settings tab is open. */
    public Optional<UpgradeContainerBase<?, ?>> getOpenContainer() {
        return upgradeContainers.values().stream().filter(UpgradeContainerBase::isOpen).findFirst();
    }

    /** Upgrade containers by upgrade slot. */
    public Map<Integer, UpgradeContainerBase<?, ?>> getUpgradeContainers() {
        return Collections.unmodifiableMap(upgradeContainers);
    }

    /** Whether the upgrade installed in {@code upgradeSlot} is enabled; false for an empty slot. */
    public boolean getUpgradeEnabled(int upgradeSlot) {
        IUpgradeWrapper wrapper = storageWrapper.getUpgradeHandler().getSlotWrappers().get(upgradeSlot);
        return wrapper != null && wrapper.isEnabled();
    }

    /** Whether the menu slot with this index is one of the storage's own slots. */
    public boolean isStorageInventorySlot(int slotIndex) {
        return slotIndex >= 0 && slotIndex < storageInventorySlots;
    }

    public int getNumberOfStorageInventorySlots() {
        return storageInventorySlots;
    }

    /** Inventory columns the installed upgrades take from the storage grid. */
    public int getColumnsTaken() {
        return storageWrapper.getUpgradeHandler().getColumnsTaken();
    }

    /** Rows of the storage grid: 9 slots a line up to 81 slots, 12 above, less the columns upgrades take. */
    public int getNumberOfRows() {
        int perLine = Math.max(1, getSlotsOnLine() - getColumnsTaken());
        return (storageInventorySlots + perLine - 1) / perLine;
    }

    /** Where the storage is placed; empty for a carried one. */
    public Optional<BlockPos> getBlockPosition() {
        return Optional.empty();
    }

    private int getSlotsOnLine() {
        return storageInventorySlots <= 81 ? 9 : 12;
    }

    private void addStorageSlots() {
        int perLine = getSlotsOnLine();
        for (int i = 0; i < storageInventorySlots; i++) {
            addSlot(new SlotSuppliedHandler(storageWrapper::getInventoryHandler, i, 8 + (i % perLine) * 18, 18 + (i / perLine) * 18));
        }
    }

    private void addPlayerSlots() {
        int top = 18 + getNumberOfRows() * 18 + 14;
        for (int i = 9; i < PLAYER_INVENTORY_SLOTS; i++) {
            addSlot(new Slot(player.getInventory(), i, 8 + (i % 9) * 18, top + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(player.getInventory(), i, 8 + i * 18, top + 58));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addUpgradeContainers() {
        for (Map.Entry<Integer, IUpgradeWrapper> entry : storageWrapper.getUpgradeHandler().getSlotWrappers().entrySet()) {
            Identifier upgradeName = BuiltInRegistries.ITEM.getKey(entry.getValue().getUpgradeStack().getItem());
            if (upgradeName == null) {
                continue;
            }
            UpgradeContainerRegistry.getContainerType(upgradeName).ifPresent(type ->
                    upgradeContainers.put(entry.getKey(), ((UpgradeContainerType) type).create(player, entry.getKey(), entry.getValue())));
        }
    }
}
