// Stand-in for Sophisticated Backpacks' BackpackBlockEntity: a placed backpack, holding the backpack stack it was placed from.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.IBackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModBlocks;

/**
 * The stack is neither saved nor loaded with the block here, whereas the mod's block entity writes
 * it into the block's saved data.
 */
public class BackpackBlockEntity extends BlockEntity {
    private ItemStack backpack = ItemStack.EMPTY;

    public BackpackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.BACKPACK_TILE_TYPE.get(), pos, state);
    }

    public void setBackpack(ItemStack backpack) {
        this.backpack = backpack;
        setChanged();
    }

    /** The wrapper of the placed backpack stack. */
    public IBackpackWrapper getStorageWrapper() {
        return BackpackWrapper.fromStack(backpack);
    }

    public int getMainColor() {
        return getStorageWrapper().getMainColor();
    }

    public int getAccentColor() {
        return getStorageWrapper().getAccentColor();
    }
}
