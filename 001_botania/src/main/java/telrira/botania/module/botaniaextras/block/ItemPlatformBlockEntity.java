/*
 * Block entity of the item platforms; all three platform blocks share its ITEM_PLATFORM type.
 */
package telrira.botania.module.botaniaextras.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.module.botaniaextras.BotaniaExtrasBlockEntities;

public class ItemPlatformBlockEntity extends BlockEntity {
    public ItemPlatformBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaExtrasBlockEntities.ITEM_PLATFORM, pos, state);
    }
}
