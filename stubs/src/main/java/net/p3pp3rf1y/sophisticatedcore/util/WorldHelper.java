// Stand-in for Sophisticated Core's WorldHelper: typed block-entity lookup.
package net.p3pp3rf1y.sophisticatedcore.util;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class WorldHelper {
    private WorldHelper() {
    }

    /** The block entity at {@code pos} if there is one of {@code type}; empty for a null level or position. */
    public static <T> Optional<T> getBlockEntity(BlockGetter level, BlockPos pos, Class<T> type) {
        if (level == null || pos == null) {
            return Optional.empty();
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return type.isInstance(blockEntity) ? Optional.of(type.cast(blockEntity)) : Optional.empty();
    }
}
