// Stand-in for Sophisticated Storage's ChestBlockEntity: a storage chest; the main half of a double chest holds both halves' slots.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

import org.jspecify.annotations.Nullable;

public class ChestBlockEntity extends WoodStorageBlockEntity {
    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.CHEST_BLOCK_ENTITY_TYPE.get(), pos, state);
    }

    /** A single chest and the left half of a double chest are main chests. */
    public boolean isMainChest() {
        return getBlockState().getValue(ChestBlock.TYPE) != ChestType.RIGHT;
    }

    /** This chest when it is the main one, otherwise the other half; null when that half is missing. */
    @Nullable
    public ChestBlockEntity getMainChestBlockEntity() {
        if (isMainChest()) {
            return this;
        }
        Level level = getLevel();
        if (level == null) {
            return null;
        }
        BlockPos other = getBlockPos().relative(ChestBlock.getConnectedDirection(getBlockState()));
        return level.getBlockEntity(other) instanceof ChestBlockEntity chest && chest.isMainChest() ? chest : null;
    }

    /** Sets the inventory to {@code slots} slots. */
    public void changeSlots(int slots) {
        InventoryHandler inventory = getStorageWrapper().getInventoryHandler();
        inventory.changeSize(slots - inventory.size());
        setChanged();
    }
}
