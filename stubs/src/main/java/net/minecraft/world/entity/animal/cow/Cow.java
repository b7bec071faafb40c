// Stand-in for Minecraft's Cow.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Cow extends Mob {
    private boolean baby;

    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    /**
     * Unlike the game, no age is set.
     */
    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
