// Stand-in for Sophisticated Core's ITickableUpgrade: an upgrade wrapper that the host ticks with the storage's holder and place.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public interface ITickableUpgrade {
    /** {@code entity} is the carrier of a carried storage, null for a placed one. */
    void tick(@Nullable Entity entity, Level level, BlockPos pos);
}
