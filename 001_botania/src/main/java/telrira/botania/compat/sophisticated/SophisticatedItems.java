/*
 * Defines the registry paths and the shared item instances for the Sophisticated upgrades, and
 * hands each item with its identifier to a sink supplied by the caller. register passes the four
 * fixed stack tiers first. It then adds an Alfsteel tier only when that add-on is loaded, followed
 * by the seven mana and station upgrades. Every identifier is built through id, so all of them
 * share the "botania" namespace.
 */
package telrira.botania.compat.sophisticated;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * The upgrade items registered by the Sophisticated compat.
 */
public final class SophisticatedItems {

    /**
     * Each constant becomes the path half of an identifier through id. ALFSTEEL_STACK is the only
     * path without a matching static item.
     */
    public static final String MANASTEEL_STACK = "manasteel_stack_upgrade";
    public static final String ELEMENTIUM_STACK = "elementium_stack_upgrade";
    public static final String TERRASTEEL_STACK = "terrasteel_stack_upgrade";
    public static final String GAIA_STACK = "gaia_stack_upgrade";
    public static final String ALFSTEEL_STACK = "alfsteel_stack_upgrade";

    public static final String MANA_PILE = "mana_pile_upgrade";
    public static final String MANA_LINK = "mana_link_upgrade";
    public static final String RUNIC_ALTAR = "runic_altar_upgrade";
    public static final String ELVEN_PORTAL = "elven_portal_upgrade";
    public static final String BREWERY = "brewery_upgrade";
    public static final String PETAL_APOTHECARY = "petal_apothecary_upgrade";
    public static final String TERRA_PLATE = "remote_terra_plate_upgrade";

    /**
     * The stack tiers differ only in the number passed to the constructor, which rises from 1E06
     * for Manasteel to 1.2E10 for Gaia.
     */
    public static final Item MANASTEEL_STACK_UPGRADE = new BotaniaStackUpgradeItem(1E06);
    public static final Item ELEMENTIUM_STACK_UPGRADE = new BotaniaStackUpgradeItem(2E06);
    public static final Item TERRASTEEL_STACK_UPGRADE = new BotaniaStackUpgradeItem(3E06);
    public static final Item GAIA_STACK_UPGRADE = new BotaniaStackUpgradeItem(1.2E10);

    public static final Item MANA_PILE_UPGRADE = new ManaPileUpgradeItem();
    public static final Item MANA_LINK_UPGRADE = new ManaLinkUpgradeItem();
    public static final Item RUNIC_ALTAR_UPGRADE = new RunicAltarUpgradeItem();
    public static final Item ELVEN_PORTAL_UPGRADE = new ElvenPortalUpgradeItem();
    public static final Item BREWERY_UPGRADE = new BreweryUpgradeItem();
    public static final Item PETAL_APOTHECARY_UPGRADE = new PetalApothecaryUpgradeItem();
    public static final Item TERRA_PLATE_UPGRADE = new TerraPlateUpgradeItem();

    private SophisticatedItems() {
    }

    /**
     * The Alfsteel tier is registered only when Masterful Botany is loaded. It is built fresh on
     * each call rather than held in a static.
     */
    static void register(BiConsumer<Item, Identifier> sink) {
        sink.accept(MANASTEEL_STACK_UPGRADE, id(MANASTEEL_STACK));
        sink.accept(ELEMENTIUM_STACK_UPGRADE, id(ELEMENTIUM_STACK));
        sink.accept(TERRASTEEL_STACK_UPGRADE, id(TERRASTEEL_STACK));
        sink.accept(GAIA_STACK_UPGRADE, id(GAIA_STACK));
        // isLoaded returns false while ModList.get() is still null, so a call made before the mod
        // list exists registers no Alfsteel tier.
        if (SophisticatedOptional.isLoaded(SophisticatedOptional.MASTERFUL_BOTANY)) {
            // The item is not kept in a field, so no other member of this class can refer to it.
            // Other code has to reach it through its identifier.
            sink.accept(new BotaniaStackUpgradeItem(Integer.MAX_VALUE), id(ALFSTEEL_STACK));
        }

        sink.accept(MANA_PILE_UPGRADE, id(MANA_PILE));
        sink.accept(MANA_LINK_UPGRADE, id(MANA_LINK));
        sink.accept(RUNIC_ALTAR_UPGRADE, id(RUNIC_ALTAR));
        sink.accept(ELVEN_PORTAL_UPGRADE, id(ELVEN_PORTAL));
        sink.accept(BREWERY_UPGRADE, id(BREWERY));
        sink.accept(PETAL_APOTHECARY_UPGRADE, id(PETAL_APOTHECARY));
        sink.accept(TERRA_PLATE_UPGRADE, id(TERRA_PLATE));
    }

    /**
     * For example, id(MANA_PILE) gives botania:mana_pile_upgrade.
     */
    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
