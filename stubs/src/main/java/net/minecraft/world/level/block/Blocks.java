// Stand-in for Minecraft's Blocks: the vanilla blocks the project uses; those it shows as items are registered with their block items.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    /**
     * Air and the empty cauldron are plain Block here, unlike Minecraft, which uses AirBlock and
     * CauldronBlock.
     */
    public static final Block AIR = withoutItem("air", Block::new);
    public static final Block CAULDRON = withoutItem("cauldron", Block::new);
    public static final Block WATER_CAULDRON = withoutItem("water_cauldron", LayeredCauldronBlock::new);
    public static final Block DIRT = registered("dirt");
    public static final Block GRASS_BLOCK = registered("grass_block");
    public static final Block MYCELIUM = registered("mycelium");
    public static final Block PODZOL = registered("podzol");
    public static final Block COBBLESTONE = registered("cobblestone");
    public static final Block LAPIS_BLOCK = registered("lapis_block");
    /** Water has no item form. */
    public static final Block WATER = withoutItem("water", properties -> new LiquidBlock(Fluids.WATER, properties));
    public static final Block ANCIENT_DEBRIS = registered("ancient_debris");
    public static final Block BEDROCK = registered("bedrock");
    public static final Block COAL_ORE = registered("coal_ore");
    public static final Block COPPER_ORE = registered("copper_ore");
    public static final Block CRACKED_STONE_BRICKS = registered("cracked_stone_bricks");
    public static final Block DEAD_BUSH = registered("dead_bush");
    public static final Block DEEPSLATE = registered("deepslate");
    public static final Block DEEPSLATE_COAL_ORE = registered("deepslate_coal_ore");
    public static final Block DEEPSLATE_IRON_ORE = registered("deepslate_iron_ore");
    public static final Block DIAMOND_ORE = registered("diamond_ore");
    public static final Block GOLD_ORE = registered("gold_ore");
    public static final Block IRON_ORE = registered("iron_ore");
    public static final Block LAPIS_ORE = registered("lapis_ore");
    public static final Block MOSSY_STONE_BRICKS = registered("mossy_stone_bricks");
    public static final Block NETHERRACK = registered("netherrack");
    public static final Block NETHER_GOLD_ORE = registered("nether_gold_ore");
    public static final Block NETHER_QUARTZ_ORE = registered("nether_quartz_ore");
    /**
     * A plain Block here, so it lacks the instrument, note and powered properties of Minecraft's
     * NoteBlock.
     */
    public static final Block NOTE_BLOCK = registered("note_block");
    /**
     * A plain Block here, so it lacks the axis property of Minecraft's RotatedPillarBlock.
     */
    public static final Block OAK_LOG = registered("oak_log");
    public static final Block OBSIDIAN = registered("obsidian");
    public static final Block REDSTONE_BLOCK = registered("redstone_block");
    public static final Block REDSTONE_ORE = registered("redstone_ore");
    public static final Block RED_SAND = registered("red_sand");
    public static final Block SAND = registered("sand");
    public static final Block SANDSTONE = registered("sandstone");
    public static final Block SMOOTH_STONE = registered("smooth_stone");
    public static final Block STONE = registered("stone");
    public static final Block STONE_BRICKS = registered("stone_bricks");
    /**
     * A plain Block here, so it lacks the unstable property of Minecraft's TntBlock.
     */
    public static final Block TNT = registered("tnt");
    public static final Block DANDELION = registered("dandelion");
    public static final Block WHITE_WOOL = registered("white_wool");
    public static final Block ORANGE_WOOL = registered("orange_wool");
    public static final Block MAGENTA_WOOL = registered("magenta_wool");
    public static final Block LIGHT_BLUE_WOOL = registered("light_blue_wool");
    public static final Block YELLOW_WOOL = registered("yellow_wool");
    public static final Block RED_WOOL = registered("red_wool");
    public static final Block BLACK_WOOL = registered("black_wool");
    public static final Block BLAST_FURNACE = registered("blast_furnace", AbstractFurnaceBlock::new);
    public static final Block CAKE = registered("cake", CakeBlock::new);
    public static final Block CHEST = registered("chest", ChestBlock::new);
    public static final Block COMPARATOR = registered("comparator", ComparatorBlock::new);
    public static final Block FARMLAND = registered("farmland", FarmlandBlock::new);
    public static final Block FURNACE = registered("furnace", AbstractFurnaceBlock::new);
    public static final Block OAK_LEAVES = registered("oak_leaves", LeavesBlock::new);
    public static final Block REDSTONE_LAMP = registered("redstone_lamp", RedstoneLampBlock::new);
    public static final Block SCULK_SENSOR = registered("sculk_sensor", SculkSensorBlock::new);
    public static final Block SMOKER = registered("smoker", AbstractFurnaceBlock::new);
    /** Crops, fire, portals and lava have no item form. */
    public static final Block CARROTS = withoutItem("carrots", CropBlock::new);
    public static final Block POTATOES = withoutItem("potatoes", CropBlock::new);
    public static final Block WHEAT = withoutItem("wheat", CropBlock::new);
    /**
     * A plain Block here, unlike Minecraft's FireBlock.
     */
    public static final Block FIRE = withoutItem("fire", Block::new);
    public static final Block NETHER_PORTAL = withoutItem("nether_portal", NetherPortalBlock::new);
    public static final Block LAVA = withoutItem("lava", properties -> new LiquidBlock(Fluids.LAVA, properties));

    private Blocks() {
    }

    private static Block registered(String name) {
        return registered(name, Block::new);
    }

    /** A block registered under its minecraft id together with the block item that places it. */
    private static Block registered(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Block block = withoutItem(name, factory);
        // The block item is registered here with its block, while Minecraft registers block items
        // in Items.
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
        return block;
    }

    private static Block withoutItem(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Each block gets the default Properties.of(), without Minecraft's per-block strength,
        // sound or map color.
        return Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
