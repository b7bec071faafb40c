// Stand-in for Minecraft's Creeper: swelling up (1) or down (-1) towards its explosion.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    private int swellDir = -1;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public void setSwellDir(int swellDir) {
        this.swellDir = swellDir;
    }
}
