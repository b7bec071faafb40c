// Stand-in for Minecraft's Wolf: a wolf that may be tame.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Wolf extends Mob {
    private boolean tame;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /** The side effects of taming (health, goals) are not simulated here. */
    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
    }
}
