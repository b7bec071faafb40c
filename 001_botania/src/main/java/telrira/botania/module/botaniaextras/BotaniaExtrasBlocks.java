/*
 * Creates every block of the module eagerly as static fields. For each dye colour it also makes
 * one dirt, one grass and one tall grass block, held in private maps that are reached through the
 * colour getters. BotaniaExtrasModule hands all of them to registration, and the block entity
 * types link the platform and suffuser blocks.
 */
package telrira.botania.module.botaniaextras;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import telrira.botania.module.botaniaextras.block.DendricSuffuserBlock;
import telrira.botania.module.botaniaextras.block.IridescentLanternBlock;

/**
 * Blocks of the Botania Extras module.
 */
public final class BotaniaExtrasBlocks {
    public static final Block manasteelItemPlatform = new Block(BlockBehaviour.Properties.of());
    public static final Block terrasteelItemPlatform = new Block(BlockBehaviour.Properties.of());
    public static final Block elementiumItemPlatform = new Block(BlockBehaviour.Properties.of());
    public static final Block iridescentLantern = new IridescentLanternBlock(BlockBehaviour.Properties.of());
    public static final Block dendricSuffuser = new DendricSuffuserBlock(BlockBehaviour.Properties.of());
    /**
     * Each byColor call builds new blocks, so the three maps never share a block.
     */
    private static final Map<DyeColor, Block> DIRT = byColor();
    private static final Map<DyeColor, Block> GRASS = byColor();
    private static final Map<DyeColor, Block> TALL_GRASS = byColor();

    private BotaniaExtrasBlocks() {
    }

    private static Map<DyeColor, Block> byColor() {
        // An EnumMap filled over DyeColor.values() holds one entry for every colour, so a getter
        // given any colour finds a block.
        Map<DyeColor, Block> blocks = new EnumMap<>(DyeColor.class);
        for (DyeColor color : DyeColor.values()) {
            blocks.put(color, new Block(BlockBehaviour.Properties.of()));
        }
        return blocks;
    }

    /** The dyed dirt of this colour. */
    public static Block getDirt(DyeColor color) {
        return DIRT.get(color);
    }

    public static Block getGrass(DyeColor color) {
        return GRASS.get(color);
    }

    public static Block getTallGrass(DyeColor color) {
        return TALL_GRASS.get(color);
    }
}
