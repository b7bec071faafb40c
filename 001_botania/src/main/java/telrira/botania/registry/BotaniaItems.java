package telrira.botania.registry;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

import telrira.botania.common.item.LexicaBotaniaItem;
import telrira.botania.common.item.ManaSparkItem;
import telrira.botania.common.item.WandOfTheForestItem;
import telrira.botania.common.item.brew.IncenseStickItem;
import telrira.botania.common.item.brew.VialItem;
import telrira.botania.common.item.equipment.bauble.BaubleItem;
import telrira.botania.common.item.material.RuneItem;

/**
 * The mod's items (block items live with their blocks).
 */
public final class BotaniaItems {
    public static final Item lexicon = new LexicaBotaniaItem(props());
    public static final Item twigWand = new WandOfTheForestItem(props());
    public static final Item runeMana = new RuneItem(props());
    public static final Item spark = new ManaSparkItem(props());
    public static final Item vial = new VialItem(props());
    public static final Item flask = new VialItem(props());
    public static final Item incenseStick = new IncenseStickItem(props());
    public static final Item bloodPendant = new BaubleItem(props());
    public static final Item flightTiara = new BaubleItem(props());
    public static final Item terraPick = new Item(props());
    public static final Item clip = new Item(props());
    public static final Item manaCookie = new Item(props());

    private BotaniaItems() {
    }

    private static Item.Properties props() {
        return new Item.Properties();
    }

    /** Hands every item to the registration callback under {@code botania:<name>}. */
    public static void register(BiConsumer<Item, Identifier> r) {
        r.accept(lexicon, id("lexicon"));
        r.accept(twigWand, id("twig_wand"));
        r.accept(runeMana, id("rune_mana"));
        r.accept(spark, id("spark"));
        r.accept(vial, id("vial"));
        r.accept(flask, id("flask"));
        r.accept(incenseStick, id("incense_stick"));
        r.accept(bloodPendant, id("blood_pendant"));
        r.accept(flightTiara, id("flight_tiara"));
        r.accept(terraPick, id("terra_pick"));
        r.accept(clip, id("clip"));
        r.accept(manaCookie, id("mana_cookie"));
    }

    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
