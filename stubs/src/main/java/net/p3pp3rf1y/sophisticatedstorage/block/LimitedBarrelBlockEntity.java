// Stand-in for Sophisticated Storage's LimitedBarrelBlockEntity: the block entity of a barrel with a few large slots.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

public class LimitedBarrelBlockEntity extends WoodStorageBlockEntity {
    public LimitedBarrelBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.LIMITED_BARREL_BLOCK_ENTITY_TYPE.get(), pos, state);
    }
}
