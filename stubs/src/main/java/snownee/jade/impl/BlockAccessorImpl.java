// Stand-in for Jade's BlockAccessorImpl: the looked-at block, read from its level.
package snownee.jade.impl;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import snownee.jade.api.BlockAccessor;

public record BlockAccessorImpl(Level level, BlockPos pos) implements BlockAccessor {
    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity() {
        return level.getBlockEntity(pos);
    }
}
