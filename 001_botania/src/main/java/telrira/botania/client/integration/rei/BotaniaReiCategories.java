/*
 * Fixed REI category ids, one per crafting station, all in the botania namespace and typed to
 * BotaniaReiDisplay so that the plugin's displays fit any of them.
 */
package telrira.botania.client.integration.rei;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;

/**
 * The REI categories of the mod's crafting stations.
 */
public final class BotaniaReiCategories {
    /**
     * The path names the station, and each display's category is one of these six.
     */
    public static final CategoryIdentifier<BotaniaReiDisplay> MANA_INFUSION = CategoryIdentifier.of("botania", "mana_infusion");
    public static final CategoryIdentifier<BotaniaReiDisplay> RUNIC_ALTAR = CategoryIdentifier.of("botania", "runic_altar");
    public static final CategoryIdentifier<BotaniaReiDisplay> ELVEN_TRADE = CategoryIdentifier.of("botania", "elven_trade");
    public static final CategoryIdentifier<BotaniaReiDisplay> BOTANICAL_BREWERY = CategoryIdentifier.of("botania", "botanical_brewery");
    public static final CategoryIdentifier<BotaniaReiDisplay> PETAL_APOTHECARY = CategoryIdentifier.of("botania", "petal_apothecary");
    public static final CategoryIdentifier<BotaniaReiDisplay> TERRESTRIAL_AGGLOMERATION = CategoryIdentifier.of("botania", "terrestrial_agglomeration");

    /**
     * Private, so the class holds only its constants and is never made.
     */
    private BotaniaReiCategories() {
    }
}
