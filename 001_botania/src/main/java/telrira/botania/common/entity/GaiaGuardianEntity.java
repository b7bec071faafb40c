package telrira.botania.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The Gaia Guardian boss.
 */
public class GaiaGuardianEntity extends LivingEntity {
    /** The player credited with the kill, once there is one. */
    @Nullable
    public Player trueKiller;

    public GaiaGuardianEntity(EntityType<? extends GaiaGuardianEntity> type, Level level) {
        super(type, level);
    }
}
