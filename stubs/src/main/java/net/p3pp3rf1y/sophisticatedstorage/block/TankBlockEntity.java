// Stand-in for Sophisticated Storage's TankBlockEntity: a placed tank, which can be swapped to another tier in place.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

public class TankBlockEntity extends BlockEntity {
    public TankBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.TANK_BLOCK_ENTITY_TYPE.get(), pos, state);
    }

    public TankTier getTier() {
        return ((TankBlock) getBlockState().getBlock()).getTier();
    }

    /** A placed tank can change to any other tier. */
    public boolean canChangeTier(TankTier tier) {
        return getLevel() != null && tier != getTier();
    }

    /** Puts {@code target} in this tank's place; false, changing nothing, when the tier cannot change. */
    public boolean changeTier(TankBlock target) {
        Level level = getLevel();
        if (level == null || !canChangeTier(target.getTier())) {
            return false;
        }
        return level.setBlock(getBlockPos(), target.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
    }
}
