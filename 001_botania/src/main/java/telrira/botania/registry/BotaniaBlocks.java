/*
 * Creates the mod's blocks as static fields while the class initializes, each with fresh default
 * properties. It also makes one mystical flower per dye colour and a spreader that exists only
 * when a compat check passes. register hands each block to a callback under its botania id, and
 * registerItemBlocks reuses that same walk to wrap each block in a BlockItem, so block and item
 * always share an id. BotaniaBlockEntities reads these fields, so this class must finish
 * initializing before its block entity types are built.
 */
package telrira.botania.registry;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import telrira.botania.common.block.AlfheimPortalBlock;
import telrira.botania.common.block.ManaFlameBlock;
import telrira.botania.common.block.PetalApothecaryBlock;
import telrira.botania.common.block.PylonBlock;
import telrira.botania.common.block.mana.BotanicalBreweryBlock;
import telrira.botania.common.block.mana.ManaDetectorBlock;
import telrira.botania.common.block.mana.ManaEnchanterBlock;
import telrira.botania.common.block.mana.ManaPoolBlock;
import telrira.botania.common.block.mana.ManaSpreaderBlock;
import telrira.botania.common.block.mana.RunicAltarBlock;
import telrira.botania.common.block.mana.TerraPlateBlock;
import telrira.botania.compat.masterful.MasterfulBotanyCompat;

/**
 * The mod's blocks and their block items.
 */
public final class BotaniaBlocks {
    /**
     * Each block gets its own properties object from props(), so builder calls made for one block
     * never reach another.
     */
    public static final Block livingrock = new Block(props());
    public static final Block livingwoodLog = new Block(props());
    /**
     * The three pools are separate ManaPoolBlock instances, told apart only by field and id; all
     * three are valid hosts of the MANA_POOL block entity type.
     */
    public static final Block manaPool = new ManaPoolBlock(props());
    public static final Block brewery = new BotanicalBreweryBlock(props());
    public static final Block naturaPylon = new PylonBlock(props());
    /**
     * defaultAltar and ALL_APOTHECARIES point at this same instance, so it is registered once,
     * under petal_apothecary.
     */
    public static final Block petalApothecary = new PetalApothecaryBlock(props());
    /** The default petal apothecary, the one the apothecary recipes show. */
    public static final Block defaultAltar = petalApothecary;
    /** Every apothecary variant; this source holds only the default one. */
    public static final List<Block> ALL_APOTHECARIES = List.of(defaultAltar);
    public static final Block runeAltar = new RunicAltarBlock(props());
    public static final Block dilutedPool = new ManaPoolBlock(props());
    public static final Block fabulousPool = new ManaPoolBlock(props());
    public static final Block terraPlate = new TerraPlateBlock(props());
    public static final Block alfPortal = new AlfheimPortalBlock(props());
    public static final Block enchanter = new ManaEnchanterBlock(props());
    public static final Block enchantedSoil = new Block(props());
    public static final Block dryGrass = new Block(props());
    public static final Block goldenGrass = new Block(props());
    public static final Block vividGrass = new Block(props());
    public static final Block scorchedGrass = new Block(props());
    public static final Block infusedGrass = new Block(props());
    public static final Block mutatedGrass = new Block(props());

    /**
     * Six spreader tiers share the ManaSpreaderBlock class; only their ids and fields tell them
     * apart here.
     */
    public static final Block manaSpreader = new ManaSpreaderBlock(props());
    public static final Block redstoneSpreader = new ManaSpreaderBlock(props());
    public static final Block elvenSpreader = new ManaSpreaderBlock(props());
    public static final Block elementiumSpreader = new ManaSpreaderBlock(props());
    public static final Block terrasteelSpreader = new ManaSpreaderBlock(props());
    public static final Block gaiaSpreader = new ManaSpreaderBlock(props());
    /** Alfsteel comes from Masterful Botany, so this spreader exists only when that mod is loaded. */
    @Nullable
    public static final Block alfsteelSpreader = MasterfulBotanyCompat.isLoaded() ? new ManaSpreaderBlock(props()) : null;
    /**
     * Plain decorative and utility blocks with no block class of their own.
     */
    public static final Block livingrockBrick = new Block(props());
    public static final Block manaFlame = new ManaFlameBlock(props());
    public static final Block pistonRelay = new Block(props());
    public static final Block cellBlock = new Block(props());
    public static final Block biomeStoneForest = new Block(props());
    public static final Block biomeStonePlains = new Block(props());
    public static final Block biomeStoneMountain = new Block(props());
    public static final Block biomeStoneTaiga = new Block(props());
    public static final Block manaDetector = new ManaDetectorBlock(props());
    /**
     * EnumMap keeps its keys in DyeColor declaration order, so the forEach in register registers
     * the flowers in that fixed order.
     */
    private static final Map<DyeColor, Block> MYSTICAL_FLOWERS = new EnumMap<>(DyeColor.class);

    static {
        // Static initializers run in textual order, so this loop runs after the map above exists
        // and adds one flower for every dye colour.
        for (DyeColor color : DyeColor.values()) {
            MYSTICAL_FLOWERS.put(color, new Block(props()));
        }
    }

    private BotaniaBlocks() {
    }

    /** The mystical flower of the given colour. */
    public static Block getFlower(DyeColor color) {
        // The static loop filled an entry for every DyeColor, so any non-null colour finds its
        // flower.
        return MYSTICAL_FLOWERS.get(color);
    }

    /**
     * Returns a new Properties object on each call, which keeps the blocks from sharing builder
     * state.
     */
    private static BlockBehaviour.Properties props() {
        return BlockBehaviour.Properties.of();
    }

    /** Hands every block to the registration callback under {@code botania:<name>}. */
    public static void register(BiConsumer<Block, Identifier> r) {
        // The callback is invoked once per block, in the order written; ids are lower snake case
        // under the botania namespace.
        r.accept(livingrock, BotaniaItems.id("livingrock"));
        r.accept(livingwoodLog, BotaniaItems.id("livingwood_log"));
        r.accept(manaPool, BotaniaItems.id("mana_pool"));
        r.accept(brewery, BotaniaItems.id("brewery"));
        r.accept(naturaPylon, BotaniaItems.id("natura_pylon"));
        r.accept(petalApothecary, BotaniaItems.id("petal_apothecary"));
        r.accept(runeAltar, BotaniaItems.id("runic_altar"));
        r.accept(dilutedPool, BotaniaItems.id("diluted_pool"));
        r.accept(fabulousPool, BotaniaItems.id("fabulous_pool"));
        r.accept(terraPlate, BotaniaItems.id("terra_plate"));
        r.accept(alfPortal, BotaniaItems.id("alfheim_portal"));
        r.accept(enchanter, BotaniaItems.id("enchanter"));
        r.accept(enchantedSoil, BotaniaItems.id("enchanted_soil"));
        r.accept(dryGrass, BotaniaItems.id("dry_grass"));
        r.accept(goldenGrass, BotaniaItems.id("golden_grass"));
        r.accept(vividGrass, BotaniaItems.id("vivid_grass"));
        r.accept(scorchedGrass, BotaniaItems.id("scorched_grass"));
        r.accept(infusedGrass, BotaniaItems.id("infused_grass"));
        r.accept(mutatedGrass, BotaniaItems.id("mutated_grass"));
        r.accept(manaSpreader, BotaniaItems.id("mana_spreader"));
        r.accept(redstoneSpreader, BotaniaItems.id("redstone_spreader"));
        r.accept(elvenSpreader, BotaniaItems.id("elven_spreader"));
        r.accept(elementiumSpreader, BotaniaItems.id("elementium_spreader"));
        r.accept(terrasteelSpreader, BotaniaItems.id("terrasteel_spreader"));
        r.accept(gaiaSpreader, BotaniaItems.id("gaia_spreader"));
        // Registered only when the compat check created the block, matching the null check in
        // BotaniaBlockEntities.
        if (alfsteelSpreader != null) {
            r.accept(alfsteelSpreader, BotaniaItems.id("alfsteel_spreader"));
        }
        r.accept(livingrockBrick, BotaniaItems.id("livingrock_brick"));
        r.accept(manaFlame, BotaniaItems.id("mana_flame"));
        r.accept(pistonRelay, BotaniaItems.id("piston_relay"));
        r.accept(cellBlock, BotaniaItems.id("cell_block"));
        r.accept(biomeStoneForest, BotaniaItems.id("biome_stone_forest"));
        r.accept(biomeStonePlains, BotaniaItems.id("biome_stone_plains"));
        r.accept(biomeStoneMountain, BotaniaItems.id("biome_stone_mountain"));
        r.accept(biomeStoneTaiga, BotaniaItems.id("biome_stone_taiga"));
        r.accept(manaDetector, BotaniaItems.id("mana_detector"));
        // Lowercasing with Locale.ROOT keeps the id independent of the system locale; for example,
        // DyeColor.LIGHT_BLUE gives botania:light_blue_mystical_flower.
        MYSTICAL_FLOWERS.forEach((color, flower) -> r.accept(flower, BotaniaItems.id(color.name().toLowerCase(Locale.ROOT) + "_mystical_flower")));

    }

    /** Builds a block item for every block and hands it to the callback under the block's id. */
    public static void registerItemBlocks(BiConsumer<Item, Identifier> r) {
        // Drives register with an adapter, so every block, including each flower and the alfsteel
        // spreader when present, gets one BlockItem with default item properties under the block's
        // own id.
        register((block, id) -> r.accept(new BlockItem(block, new Item.Properties()), id));
    }
}
