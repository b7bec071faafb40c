// Stand-in for Sophisticated Storage's StorageContainerMenu: the menu of a placed storage block.
package net.p3pp3rf1y.sophisticatedstorage.common.gui;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;

public class StorageContainerMenu extends StorageContainerMenuBase<IStorageWrapper> {
    private final StorageBlockEntity storageBlockEntity;

    /** Opens the storage for {@code player}, who then counts as looking into it. */
    public StorageContainerMenu(int containerId, Player player, StorageBlockEntity storageBlockEntity) {
        super(null, containerId, player, storageBlockEntity.getStorageWrapper());
        this.storageBlockEntity = storageBlockEntity;
        storageBlockEntity.startOpen(player);
    }

    public StorageBlockEntity getStorageBlockEntity() {
        return storageBlockEntity;
    }

    @Override
    public Optional<BlockPos> getBlockPosition() {
        return Optional.of(storageBlockEntity.getBlockPos());
    }

    /** Valid while the block entity is still the one placed at its position. */
    @Override
    public boolean stillValid(Player player) {
        Level level = storageBlockEntity.getLevel();
        return level != null && !storageBlockEntity.isRemoved() && level.getBlockEntity(storageBlockEntity.getBlockPos()) == storageBlockEntity;
    }
}
