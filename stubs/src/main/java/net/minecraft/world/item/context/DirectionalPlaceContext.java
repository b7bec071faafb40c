// Stand-in for Minecraft's DirectionalPlaceContext: a placement at a fixed position and facing, as a dispenser does it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DirectionalPlaceContext extends BlockPlaceContext {
    private final BlockPos pos;
    private final Direction direction;

    /** Places at pos, facing direction, as if clicked against the face against. */
    public DirectionalPlaceContext(Level level, BlockPos pos, Direction direction, ItemStack itemStack, Direction against) {
        super(level, null, InteractionHand.MAIN_HAND, itemStack, pos, against);
        this.pos = pos;
        this.direction = direction;
    }

    @Override
    public BlockPos getClickedPos() {
        return pos;
    }

    public Direction getNearestLookingDirection() {
        return direction;
    }
}
