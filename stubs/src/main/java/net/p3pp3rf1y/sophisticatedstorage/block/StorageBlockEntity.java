// Stand-in for Sophisticated Storage's StorageBlockEntity: a placed storage with its wrapper, the players looking into it and its tier-upgrade state.
package net.p3pp3rf1y.sophisticatedstorage.block;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.p3pp3rf1y.sophisticatedcore.util.ValueIOHelper;
import net.p3pp3rf1y.sophisticatedstorage.common.gui.StorageContainerMenu;

/** The wrapper is sized from the block's configured slot counts when the entity is made. This stand-in has no storage links. */
public abstract class StorageBlockEntity extends BlockEntity {
    private final StorageWrapper storageWrapper;
    private final Set<Player> openPlayers = new LinkedHashSet<>();
    private boolean beingUpgraded;

    protected StorageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        StorageBlockBase block = (StorageBlockBase) state.getBlock();
        this.storageWrapper = new StorageWrapper(block.getNumberOfInventorySlots(), block.getNumberOfUpgradeSlots(), this::setChanged);
    }

    public StorageWrapper getStorageWrapper() {
        return storageWrapper;
    }

    /** Only the entity placed in {@code level}, and not already being upgraded, can change tier. */
    public boolean canUpgradeStorageTier(ServerLevel level) {
        return !beingUpgraded && level.getBlockEntity(getBlockPos()) == this;
    }

    /** Whether a player who opened this storage still has its menu open. */
    public boolean isOpen() {
        openPlayers.removeIf(player -> !hasThisOpen(player));
        return !openPlayers.isEmpty();
    }

    public void startOpen(Player player) {
        openPlayers.add(player);
    }

    public void setBeingUpgraded(boolean beingUpgraded) {
        this.beingUpgraded = beingUpgraded;
    }

    @Override
    public void saveAdditional(ValueOutput output) {
        storageWrapper.save(ValueIOHelper.tag(output));
    }

    @Override
    public void loadAdditional(ValueInput input) {
        storageWrapper.load(ValueIOHelper.tag(input));
    }

    /** Closes the storage menu of every player who has this block open. */
    public void closeMenusForThisBlock() {
        for (Player player : openPlayers) {
            if (hasThisOpen(player)) {
                player.containerMenu = null;
            }
        }
        openPlayers.clear();
    }

    private boolean hasThisOpen(Player player) {
        return player.containerMenu instanceof StorageContainerMenu menu && menu.getStorageBlockEntity() == this;
    }

    /** Whether this storage shares its contents with linked storages; this stand-in links none. */
    public boolean isLinkedStorage() {
        return false;
    }

    /** Resizes the linked storages after a tier upgrade of their primary; false when this storage is not linked. */
    public boolean completePrimaryLinkedStorageTierUpgrade(ServerLevel level, int inventorySlots, int upgradeSlots) {
        return isLinkedStorage();
    }

    /** Adds (or with a negative delta removes) inventory and upgrade slots at the end. */
    public void changeStorageSize(int inventorySlotsDelta, int upgradeSlotsDelta) {
        storageWrapper.getInventoryHandler().changeSize(inventorySlotsDelta);
        storageWrapper.getUpgradeHandler().changeSize(upgradeSlotsDelta);
        setChanged();
    }
}
