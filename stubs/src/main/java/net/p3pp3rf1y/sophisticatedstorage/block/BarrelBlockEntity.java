// Stand-in for Sophisticated Storage's BarrelBlockEntity: the block entity of a storage barrel.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

public class BarrelBlockEntity extends WoodStorageBlockEntity {
    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.BARREL_BLOCK_ENTITY_TYPE.get(), pos, state);
    }
}
