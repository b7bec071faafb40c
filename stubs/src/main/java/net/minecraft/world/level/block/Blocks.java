// Stand-in for Minecraft's Blocks: the vanilla blocks the project uses, as plain objects.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block CAULDRON = new Block(BlockBehaviour.Properties.of());
    public static final Block WATER_CAULDRON = new LayeredCauldronBlock(BlockBehaviour.Properties.of());

    private Blocks() {
    }
}
