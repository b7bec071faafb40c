/*
 * Creates the mod's non-block items as static fields and hands each to a registration callback
 * under a botania id; id() here also builds the ids used by the other registry classes in this
 * package. Item properties come from three helpers that build on one another: props() gives plain
 * properties, unstackableCustomDamage() caps stacks at one, and helmet() adds a head-slot
 * equippable component. The vial and flask take suppliers instead of the brew items themselves,
 * because those fields are declared further down and are still null at that point in static
 * initialization.
 */
package telrira.botania.registry;

import java.util.function.BiConsumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.equipment.Equippable;

import telrira.botania.api.item.AncientWillContainer.AncientWillType;
import telrira.botania.common.item.AncientWillItem;
import telrira.botania.common.item.GrassSeedsItem;
import telrira.botania.common.item.LexicaBotaniaItem;
import telrira.botania.common.item.OvergrowthSeedItem;
import telrira.botania.common.item.ManaSparkItem;
import telrira.botania.common.item.ManaTabletItem;
import telrira.botania.common.item.WandOfTheForestItem;
import telrira.botania.common.item.brew.BaseBrewItem;
import telrira.botania.common.item.brew.IncenseStickItem;
import telrira.botania.common.item.brew.VialItem;
import telrira.botania.common.item.equipment.armor.elementium.ElementiumHelmItem;
import telrira.botania.common.item.equipment.armor.manasteel.ManasteelHelmItem;
import telrira.botania.common.item.equipment.armor.terrasteel.TerrasteelHelmItem;
import telrira.botania.common.item.equipment.bauble.BaubleItem;
import telrira.botania.common.item.lens.LensItem;
import telrira.botania.common.item.equipment.tool.terrasteel.TerraShattererItem;
import telrira.botania.common.item.material.RuneItem;
import telrira.botania.common.item.rod.RodItem;

/**
 * The mod's items (block items live with their blocks).
 */
public final class BotaniaItems {
    /**
     * The creative tab uses this item as its icon.
     */
    public static final Item lexicon = new LexicaBotaniaItem(props());
    public static final Item twigWand = new WandOfTheForestItem(props());
    /**
     * Seventeen runes share RuneItem and differ only in field and id, from rune_mana to
     * rune_deception.
     */
    public static final Item runeMana = new RuneItem(props());
    public static final Item runeWater = new RuneItem(props());
    public static final Item runeFire = new RuneItem(props());
    public static final Item runeEarth = new RuneItem(props());
    public static final Item runeAir = new RuneItem(props());
    public static final Item runeSpring = new RuneItem(props());
    public static final Item runeSummer = new RuneItem(props());
    public static final Item runeAutumn = new RuneItem(props());
    public static final Item runeWinter = new RuneItem(props());
    public static final Item runeLust = new RuneItem(props());
    public static final Item runeGluttony = new RuneItem(props());
    public static final Item runeGreed = new RuneItem(props());
    public static final Item runeSloth = new RuneItem(props());
    public static final Item runeWrath = new RuneItem(props());
    public static final Item runeEnvy = new RuneItem(props());
    public static final Item runePride = new RuneItem(props());
    public static final Item runeDeception = new RuneItem(props());
    public static final Item spark = new ManaSparkItem(props());
    /**
     * A direct read of brewVial here would see null, because that field is initialized two lines
     * later; the lambda defers the read until the supplier is called, by which time the field is
     * set.
     */
    public static final Item vial = new VialItem(props(), () -> BotaniaItems.brewVial);
    public static final Item flask = new VialItem(props(), () -> BotaniaItems.brewFlask);
    /**
     * Brew items stack to one, so each stack holds a single filled container.
     */
    public static final Item brewVial = new BaseBrewItem(props().stacksTo(1));
    public static final Item brewFlask = new BaseBrewItem(props().stacksTo(1));
    public static final Item incenseStick = new IncenseStickItem(props());
    public static final Item bloodPendant = new BaubleItem(props());
    public static final Item flightTiara = new BaubleItem(props());
    /**
     * Carries a tool data component built with the no-argument Tool constructor on plain
     * properties; unlike elementiumPick, it does not pass through unstackableCustomDamage.
     */
    public static final Item terraPick = new TerraShattererItem(props().component(DataComponents.TOOL, new Tool()));
    public static final Item clip = new Item(props());
    public static final Item manaCookie = new Item(props());
    /**
     * Six ancient wills share one class; each is bound to its own AncientWillType constant, which
     * must match the suffix of its id in register.
     */
    public static final Item ancientWillAhrim = new AncientWillItem(AncientWillType.AHRIM, props());
    public static final Item ancientWillDharok = new AncientWillItem(AncientWillType.DHAROK, props());
    public static final Item ancientWillGuthan = new AncientWillItem(AncientWillType.GUTHAN, props());
    public static final Item ancientWillTorag = new AncientWillItem(AncientWillType.TORAG, props());
    public static final Item ancientWillVerac = new AncientWillItem(AncientWillType.VERAC, props());
    public static final Item ancientWillKaril = new AncientWillItem(AncientWillType.KARIL, props());
    /**
     * All three helmets take their properties from helmet(), so each is unstackable and equips to
     * the head slot.
     */
    public static final Item terrasteelHelm = new TerrasteelHelmItem(helmet());
    public static final Item manasteelHelm = new ManasteelHelmItem(helmet());
    public static final Item elementiumHelm = new ElementiumHelmItem(helmet());
    /**
     * A plain Item whose tool behaviour comes only from the TOOL component, layered on the
     * unstackable properties.
     */
    public static final Item elementiumPick = new Item(unstackableCustomDamage().component(DataComponents.TOOL, new Tool()));
    /**
     * Nine seed items share GrassSeedsItem and differ only in field and id; the id of mycelSeeds
     * is mycelium_seeds.
     */
    public static final Item grassSeeds = new GrassSeedsItem(props());
    public static final Item podzolSeeds = new GrassSeedsItem(props());
    public static final Item mycelSeeds = new GrassSeedsItem(props());
    public static final Item drySeeds = new GrassSeedsItem(props());
    public static final Item goldenSeeds = new GrassSeedsItem(props());
    public static final Item vividSeeds = new GrassSeedsItem(props());
    public static final Item scorchedSeeds = new GrassSeedsItem(props());
    public static final Item infusedSeeds = new GrassSeedsItem(props());
    public static final Item mutatedSeeds = new GrassSeedsItem(props());
    public static final Item overgrowthSeed = new OvergrowthSeedItem(props());
    /**
     * The rods are RodItem instances capped at one per stack.
     */
    public static final Item dirtRod = new RodItem(props().stacksTo(1));
    public static final Item skyDirtRod = new RodItem(props().stacksTo(1));
    public static final Item cobbleRod = new RodItem(props().stacksTo(1));
    public static final Item waterRod = new RodItem(props().stacksTo(1));
    public static final Item smeltRod = new RodItem(props().stacksTo(1));
    /**
     * Same class as twigWand, registered separately under dreamwood_wand.
     */
    public static final Item dreamwoodWand = new WandOfTheForestItem(props());

    /**
     * Stacks to one, like the rods and brews.
     */
    public static final Item manaTablet = new ManaTabletItem(props().stacksTo(1));
    public static final Item magnetRing = new BaubleItem(props());
    /**
     * Twenty-five lenses share LensItem with default properties; their behaviour is not set here,
     * and only their ids tell them apart.
     */
    public static final Item lensNormal = new LensItem(props());
    public static final Item lensSpeed = new LensItem(props());
    public static final Item lensPower = new LensItem(props());
    public static final Item lensTime = new LensItem(props());
    public static final Item lensEfficiency = new LensItem(props());
    public static final Item lensBounce = new LensItem(props());
    public static final Item lensGravity = new LensItem(props());
    public static final Item lensMine = new LensItem(props());
    public static final Item lensDamage = new LensItem(props());
    public static final Item lensPhantom = new LensItem(props());
    public static final Item lensMagnet = new LensItem(props());
    public static final Item lensExplosive = new LensItem(props());
    public static final Item lensInfluence = new LensItem(props());
    public static final Item lensWeight = new LensItem(props());
    public static final Item lensPaint = new LensItem(props());
    public static final Item lensFire = new LensItem(props());
    public static final Item lensPiston = new LensItem(props());
    public static final Item lensLight = new LensItem(props());
    public static final Item lensWarp = new LensItem(props());
    public static final Item lensRedirect = new LensItem(props());
    public static final Item lensFirework = new LensItem(props());
    public static final Item lensFlare = new LensItem(props());
    public static final Item lensMessenger = new LensItem(props());
    public static final Item lensTripwire = new LensItem(props());
    public static final Item lensStorm = new LensItem(props());

    private BotaniaItems() {
    }

    /**
     * A new Properties object per call, so stacksTo or component calls made for one item do not
     * change another's.
     */
    private static Item.Properties props() {
        return new Item.Properties();
    }

    /** Properties of items that do not stack and whose damage the mod handles itself (mana-repaired gear). */
    public static Item.Properties unstackableCustomDamage() {
        // Builds on props(), so each caller still gets its own properties object.
        return props().stacksTo(1);
    }

    /** Properties of a helmet: worn on the head. */
    private static Item.Properties helmet() {
        // The order is stack cap first, then the equippable component; terrasteelHelm, for
        // example, ends up with a stack size of one and a HEAD equippable.
        return unstackableCustomDamage().component(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.HEAD));
    }

    /** Hands every item to the registration callback under {@code botania:<name>}. */
    public static void register(BiConsumer<Item, Identifier> r) {
        // The registries and data files look items up by these ids, not by field names, and
        // several differ from the field: terraPick is terra_pick, terrasteelHelm is
        // terrasteel_helmet and elementiumPick is elementium_pickaxe.
        r.accept(lexicon, id("lexicon"));
        r.accept(twigWand, id("twig_wand"));
        r.accept(runeMana, id("rune_mana"));
        r.accept(runeWater, id("rune_water"));
        r.accept(runeFire, id("rune_fire"));
        r.accept(runeEarth, id("rune_earth"));
        r.accept(runeAir, id("rune_air"));
        r.accept(runeSpring, id("rune_spring"));
        r.accept(runeSummer, id("rune_summer"));
        r.accept(runeAutumn, id("rune_autumn"));
        r.accept(runeWinter, id("rune_winter"));
        r.accept(runeLust, id("rune_lust"));
        r.accept(runeGluttony, id("rune_gluttony"));
        r.accept(runeGreed, id("rune_greed"));
        r.accept(runeSloth, id("rune_sloth"));
        r.accept(runeWrath, id("rune_wrath"));
        r.accept(runeEnvy, id("rune_envy"));
        r.accept(runePride, id("rune_pride"));
        r.accept(runeDeception, id("rune_deception"));
        r.accept(spark, id("spark"));
        r.accept(vial, id("vial"));
        r.accept(flask, id("flask"));
        r.accept(brewVial, id("brew_vial"));
        r.accept(brewFlask, id("brew_flask"));
        r.accept(incenseStick, id("incense_stick"));
        r.accept(bloodPendant, id("blood_pendant"));
        r.accept(flightTiara, id("flight_tiara"));
        r.accept(terraPick, id("terra_pick"));
        r.accept(clip, id("clip"));
        r.accept(manaCookie, id("mana_cookie"));
        r.accept(ancientWillAhrim, id("ancient_will_ahrim"));
        r.accept(ancientWillDharok, id("ancient_will_dharok"));
        r.accept(ancientWillGuthan, id("ancient_will_guthan"));
        r.accept(ancientWillTorag, id("ancient_will_torag"));
        r.accept(ancientWillVerac, id("ancient_will_verac"));
        r.accept(ancientWillKaril, id("ancient_will_karil"));
        r.accept(terrasteelHelm, id("terrasteel_helmet"));
        r.accept(manasteelHelm, id("manasteel_helmet"));
        r.accept(elementiumHelm, id("elementium_helmet"));
        r.accept(elementiumPick, id("elementium_pickaxe"));
        r.accept(grassSeeds, id("grass_seeds"));
        r.accept(podzolSeeds, id("podzol_seeds"));
        r.accept(mycelSeeds, id("mycelium_seeds"));
        r.accept(drySeeds, id("dry_seeds"));
        r.accept(goldenSeeds, id("golden_seeds"));
        r.accept(vividSeeds, id("vivid_seeds"));
        r.accept(scorchedSeeds, id("scorched_seeds"));
        r.accept(infusedSeeds, id("infused_seeds"));
        r.accept(mutatedSeeds, id("mutated_seeds"));
        r.accept(overgrowthSeed, id("overgrowth_seed"));
        r.accept(dirtRod, id("dirt_rod"));
        r.accept(skyDirtRod, id("sky_dirt_rod"));
        r.accept(cobbleRod, id("cobble_rod"));
        r.accept(waterRod, id("water_rod"));
        r.accept(smeltRod, id("smelt_rod"));
        r.accept(dreamwoodWand, id("dreamwood_wand"));
        r.accept(manaTablet, id("mana_tablet"));
        r.accept(magnetRing, id("magnet_ring"));
        // Lens ids follow lens_<name>, in the same order as the field declarations.
        r.accept(lensNormal, id("lens_normal"));
        r.accept(lensSpeed, id("lens_speed"));
        r.accept(lensPower, id("lens_power"));
        r.accept(lensTime, id("lens_time"));
        r.accept(lensEfficiency, id("lens_efficiency"));
        r.accept(lensBounce, id("lens_bounce"));
        r.accept(lensGravity, id("lens_gravity"));
        r.accept(lensMine, id("lens_mine"));
        r.accept(lensDamage, id("lens_damage"));
        r.accept(lensPhantom, id("lens_phantom"));
        r.accept(lensMagnet, id("lens_magnet"));
        r.accept(lensExplosive, id("lens_explosive"));
        r.accept(lensInfluence, id("lens_influence"));
        r.accept(lensWeight, id("lens_weight"));
        r.accept(lensPaint, id("lens_paint"));
        r.accept(lensFire, id("lens_fire"));
        r.accept(lensPiston, id("lens_piston"));
        r.accept(lensLight, id("lens_light"));
        r.accept(lensWarp, id("lens_warp"));
        r.accept(lensRedirect, id("lens_redirect"));
        r.accept(lensFirework, id("lens_firework"));
        r.accept(lensFlare, id("lens_flare"));
        r.accept(lensMessenger, id("lens_messenger"));
        r.accept(lensTripwire, id("lens_tripwire"));
        r.accept(lensStorm, id("lens_storm"));
    }

    /**
     * Package-private, and shared by BotaniaBlocks, BotaniaBlockEntities and BotaniaRecipeTypes,
     * so every id in the package falls under one namespace; id("mana_pool") gives
     * botania:mana_pool.
     */
    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
