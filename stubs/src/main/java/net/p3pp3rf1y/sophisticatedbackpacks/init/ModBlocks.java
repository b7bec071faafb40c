// Stand-in for Sophisticated Backpacks' ModBlocks: the block-entity type of placed backpacks.
package net.p3pp3rf1y.sophisticatedbackpacks.init;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;

public final class ModBlocks {
    /** Built on first use, for no block yet; backpack blocks are added to it as they are registered. */
    public static final Supplier<BlockEntityType<BackpackBlockEntity>> BACKPACK_TILE_TYPE = Suppliers.memoize(
            () -> new BlockEntityType<>(BackpackBlockEntity::new));

    private ModBlocks() {
    }
}
