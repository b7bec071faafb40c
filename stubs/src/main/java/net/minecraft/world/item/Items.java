// Stand-in for Minecraft's Items: the game's own items that callers name, registered under minecraft ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Air here is a plain registered item with default properties, whereas in Minecraft it is the
     * block item of the air block.
     */
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item.Properties());
    public static final Item SLIME_BALL = register("slime_ball", new Item.Properties());
    /**
     * None of the food items here carry a food or consumable component, so unlike Minecraft's they
     * cannot be eaten.
     */
    public static final Item APPLE = register("apple", new Item.Properties());
    public static final Item ARROW = register("arrow", new Item.Properties());
    public static final Item BAKED_POTATO = register("baked_potato", new Item.Properties());
    public static final Item BEEF = register("beef", new Item.Properties());
    public static final Item BEETROOT = register("beetroot", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());
    public static final Item BREAD = register("bread", new Item.Properties());
    public static final Item CARROT = register("carrot", new Item.Properties());
    public static final Item CHARCOAL = register("charcoal", new Item.Properties());
    public static final Item CLAY_BALL = register("clay_ball", new Item.Properties());
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item COOKED_BEEF = register("cooked_beef", new Item.Properties());
    public static final Item COOKIE = register("cookie", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    /**
     * Unlike Minecraft, where swords and flint and steel are damageable, these stubs only stack to
     * 1. They get no MAX_DAMAGE, so their damage stays at 0 and no durability bar shows.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().stacksTo(1));
    public static final Item EGG = register("egg", new Item.Properties().stacksTo(16));
    public static final Item EMERALD = register("emerald", new Item.Properties());
    /**
     * The book stays common and shows no glint here. In Minecraft it is uncommon and has its glint
     * forced on.
     */
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item FEATHER = register("feather", new Item.Properties());
    public static final Item FIREWORK_ROCKET = register("firework_rocket", new Item.Properties());
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item.Properties());
    public static final Item GOLD_INGOT = register("gold_ingot", new Item.Properties());
    public static final Item GUNPOWDER = register("gunpowder", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().stacksTo(1));
    public static final Item LEATHER = register("leather", new Item.Properties());
    public static final Item MUSIC_DISC_13 = register("music_disc_13", new Item.Properties().stacksTo(1));
    public static final Item MUTTON = register("mutton", new Item.Properties());
    public static final Item NAME_TAG = register("name_tag", new Item.Properties());
    public static final Item NETHER_STAR = register("nether_star", new Item.Properties());
    public static final Item PAPER = register("paper", new Item.Properties());
    public static final Item POTATO = register("potato", new Item.Properties());
    public static final Item RAW_GOLD = register("raw_gold", new Item.Properties());
    public static final Item RAW_IRON = register("raw_iron", new Item.Properties());
    public static final Item REDSTONE = register("redstone", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties());
    public static final Item SADDLE = register("saddle", new Item.Properties().stacksTo(1));
    public static final Item SLIME_SPAWN_EGG = register("slime_spawn_egg", new Item.Properties());
    public static final Item SPIDER_EYE = register("spider_eye", new Item.Properties());
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item STRING = register("string", new Item.Properties());
    public static final Item WHEAT = register("wheat", new Item.Properties());
    /** Block items, registered with their blocks. */
    public static final Item BLACK_WOOL = Blocks.BLACK_WOOL.asItem();
    public static final Item COBBLESTONE = Blocks.COBBLESTONE.asItem();
    public static final Item DANDELION = Blocks.DANDELION.asItem();
    public static final Item DIRT = Blocks.DIRT.asItem();
    public static final Item LIGHT_BLUE_WOOL = Blocks.LIGHT_BLUE_WOOL.asItem();
    public static final Item MAGENTA_WOOL = Blocks.MAGENTA_WOOL.asItem();
    public static final Item OBSIDIAN = Blocks.OBSIDIAN.asItem();
    public static final Item ORANGE_WOOL = Blocks.ORANGE_WOOL.asItem();
    public static final Item WHITE_WOOL = Blocks.WHITE_WOOL.asItem();
    public static final Item YELLOW_WOOL = Blocks.YELLOW_WOOL.asItem();

    private Items() {
    }

    private static Item register(String name, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(properties.setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
