// Stand-in for Jade's BlockAccessor: the block the player looks at, with its level and block entity.
package snownee.jade.api;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockAccessor {
    Level getLevel();

    @Nullable
    BlockEntity getBlockEntity();
}
