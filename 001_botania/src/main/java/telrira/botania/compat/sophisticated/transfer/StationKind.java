/*
 * Each station kind ties a string key to the upgrade container class that hosts it and the recipe
 * class it accepts. The transfer code gets a kind from the integer id sent by the client and uses
 * the container class to pick the matching upgrade in the open menu. It checks recipes with
 * acceptsRecipe. The key also forms the translation key shown when no such upgrade is installed.
 */
package telrira.botania.compat.sophisticated.transfer;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.api.recipe.ManaInfusionRecipe;
import telrira.botania.api.recipe.PetalApothecaryRecipe;
import telrira.botania.api.recipe.RunicAltarRecipe;
import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;
import telrira.botania.compat.sophisticated.BreweryUpgradeContainer;
import telrira.botania.compat.sophisticated.ElvenPortalUpgradeContainer;
import telrira.botania.compat.sophisticated.ManaPileUpgradeContainer;
import telrira.botania.compat.sophisticated.PetalApothecaryUpgradeContainer;
import telrira.botania.compat.sophisticated.RunicAltarUpgradeContainer;
import telrira.botania.compat.sophisticated.TerraPlateUpgradeContainer;

public enum StationKind {

    /**
     * Declaration order matters: byId indexes values() by ordinal, so reordering or inserting
     * constants changes which station a given network id selects.
     */
    RUNIC_ALTAR("runic_altar", RunicAltarUpgradeContainer.class, RunicAltarRecipe.class),
    ELVEN_PORTAL("elven_portal", ElvenPortalUpgradeContainer.class, ElvenTradeRecipe.class),
    BREWERY("brewery", BreweryUpgradeContainer.class, BotanicalBreweryRecipe.class),
    MANA_INFUSION("mana_infusion", ManaPileUpgradeContainer.class, ManaInfusionRecipe.class),
    PETAL_APOTHECARY("petal_apothecary", PetalApothecaryUpgradeContainer.class, PetalApothecaryRecipe.class),
    TERRA_PLATE("terra_plate", TerraPlateUpgradeContainer.class, TerrestrialAgglomerationRecipe.class);

    private final String key;
    private final Class<?> containerClass;
    private final Class<?> recipeClass;

    StationKind(String key, Class<?> containerClass, Class<?> recipeClass) {
        this.key = key;
        this.containerClass = containerClass;
        this.recipeClass = recipeClass;
    }

    public String key() {
        return key;
    }

    public Class<?> containerClass() {
        return containerClass;
    }

    /**
     * Class.isInstance returns false for null, so a null value is rejected rather than throwing.
     */
    public boolean acceptsRecipe(Object value) {
        return recipeClass.isInstance(value);
    }

    /**
     * For example, BREWERY yields gui.botania.sophisticated.transfer.no_upgrade.brewery.
     */
    public String missingUpgradeKey() {
        return "gui.botania.sophisticated.transfer.no_upgrade." + key;
    }

    @Nullable
    public static StationKind byId(int id) {
        StationKind[] kinds = values();
        // Negative or out-of-range ids, such as 6 with the six constants declared here, give null
        // instead of throwing.
        return id >= 0 && id < kinds.length ? kinds[id] : null;
    }
}
