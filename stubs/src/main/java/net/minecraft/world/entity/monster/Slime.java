// Stand-in for Minecraft's Slime: a slime of some size.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    private int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    /** Health is not simulated here, so resetting it changes nothing. */
    public void setSize(int size, boolean resetHealth) {
        this.size = size;
    }
}
