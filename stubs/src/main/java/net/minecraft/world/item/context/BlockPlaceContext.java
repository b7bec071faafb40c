// Stand-in for Minecraft's BlockPlaceContext: a block about to be placed against a clicked face.
package net.minecraft.world.item.context;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack,
                             BlockPos clickedPos, Direction clickedFace) {
        super(level, player, hand, itemStack, clickedPos, clickedFace);
    }

    /** Where the block goes: the clicked block when it holds air, else the block next to the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return getLevel().isEmptyBlock(clicked) ? clicked : clicked.relative(getClickedFace());
    }

    /** A block can go where there is air. */
    public boolean canPlace() {
        return getLevel().isEmptyBlock(getClickedPos());
    }
}
