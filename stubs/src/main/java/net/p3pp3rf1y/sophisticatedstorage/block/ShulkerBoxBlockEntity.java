// Stand-in for Sophisticated Storage's ShulkerBoxBlockEntity: the block entity of a storage shulker box.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

public class ShulkerBoxBlockEntity extends StorageBlockEntity {
    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.SHULKER_BOX_BLOCK_ENTITY_TYPE.get(), pos, state);
    }
}
