// Stand-in for Minecraft's ItemFrame: a frame hanging at a block position, facing a direction, holding one item.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemFrame extends Entity {
    private final BlockPos pos;
    private final Direction direction;
    private ItemStack item = ItemStack.EMPTY;

    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        super(EntityType.ITEM_FRAME, level);
        this.pos = pos;
        this.direction = direction;
        Vec3 center = Vec3.atCenterOf(pos);
        setPos(center.x, center.y, center.z);
    }

    /** Neighbour updates are not simulated here. */
    public void setItem(ItemStack item, boolean updateNeighbours) {
        this.item = item.copy();
    }
}
