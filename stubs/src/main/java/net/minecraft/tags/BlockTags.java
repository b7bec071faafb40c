// Stand-in for Minecraft's BlockTags: block tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Only two of Minecraft's many block tags exist here.
 */
public final class BlockTags {
    public static final TagKey<Block> MINEABLE_WITH_AXE = create(Identifier.withDefaultNamespace("mineable/axe"));
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create(Identifier.withDefaultNamespace("mineable/pickaxe"));

    private BlockTags() {
    }

    public static TagKey<Block> create(Identifier id) {
        return TagKey.create(Registries.BLOCK, id);
    }
}
