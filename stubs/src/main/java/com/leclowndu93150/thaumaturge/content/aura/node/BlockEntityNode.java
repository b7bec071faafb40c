// Stand-in for Thaumaturge's BlockEntityNode: the block entity of an aura node placed in the world.
package com.leclowndu93150.thaumaturge.content.aura.node;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityNode extends BlockEntity {
    public static final BlockEntityType<BlockEntityNode> TYPE = new BlockEntityType<>(BlockEntityNode::new);

    public BlockEntityNode(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }
}
