/*
 * Block entity of the frozen star, built on the FROZEN_STAR type from BotaniaExtrasBlockEntities.
 */
package telrira.botania.module.botaniaextras.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.module.botaniaextras.BotaniaExtrasBlockEntities;

public class FrozenStarBlockEntity extends BlockEntity {
    public FrozenStarBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaExtrasBlockEntities.FROZEN_STAR, pos, state);
    }
}
