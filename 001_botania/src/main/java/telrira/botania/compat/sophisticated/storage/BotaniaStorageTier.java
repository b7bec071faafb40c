/*
 * Lists the five storage tiers in upgrade order, with each tier's display names, default slot
 * counts, resistances, ingot source and optional required mod. active() keeps only tiers whose
 * required mod is loaded, and that is the set the registry builds. Registry paths are derived from
 * id(), and previous() follows declaration order to name upgrades, starting from netherite.
 */
package telrira.botania.compat.sophisticated.storage;

import java.util.Arrays;
import java.util.List;

import telrira.botania.compat.sophisticated.SophisticatedOptional;

public enum BotaniaStorageTier {
    /**
     * Columns: id, English name, Spanish name, default inventory slots, default upgrade slots,
     * explosion resistance, fire resistance, ingot id, whether that id is a tag, and required mod.
     * Declaration order matters because previous() and upgradeName() depend on ordinal.
     */
    MANASTEEL("manasteel", "Manasteel", "manacero", 280, 6, 0, false, "botania:manasteel_ingots", true, null),
    ELEMENTIUM("elementium", "Elementium", "elementio", 380, 7, 0, false, "botania:elementium_ingots", true, null),
    TERRASTEEL("terrasteel", "Terrasteel", "terracero", 480, 8, 1200, true, "botania:terrasteel_ingots", true, null),
    /**
     * Gaia and Alfsteel name a single item rather than a tag, so ingotIsTag is false for them.
     */
    GAIA("gaia", "Gaia", "Gaia", 595, 10, 1200, true, "botania:gaia_ingot", false, null),
    /**
     * Alfsteel is the only tier tied to another mod; active() drops it when that mod is not
     * loaded.
     */
    ALFSTEEL("alfsteel", "Alfsteel", "alfsteel", 695, 10, 1200, true, "masterfulbotany:alfsteel_ingot", false,
            "masterfulbotany");

    private final String id;
    private final String english;
    private final String spanish;
    private final int inventorySlots;
    private final int upgradeSlots;
    private final float explosionResistance;
    private final boolean fireResistant;
    private final String ingot;
    private final boolean ingotIsTag;
    private final String requiredMod;

    BotaniaStorageTier(String id, String english, String spanish, int inventorySlots, int upgradeSlots,
            float explosionResistance, boolean fireResistant, String ingot, boolean ingotIsTag, String requiredMod) {
        this.id = id;
        this.english = english;
        this.spanish = spanish;
        this.inventorySlots = inventorySlots;
        this.upgradeSlots = upgradeSlots;
        this.explosionResistance = explosionResistance;
        this.fireResistant = fireResistant;
        this.ingot = ingot;
        this.ingotIsTag = ingotIsTag;
        this.requiredMod = requiredMod;
    }

    public static List<BotaniaStorageTier> active() {
        return Arrays.stream(values()).filter(BotaniaStorageTier::isActive).toList();
    }

    public String id() {
        return id;
    }

    public String english() {
        return english;
    }

    public String spanish() {
        return spanish;
    }

    public int defaultInventorySlots() {
        return inventorySlots;
    }

    public int defaultUpgradeSlots() {
        return upgradeSlots;
    }

    public float explosionResistance() {
        return explosionResistance;
    }

    public boolean fireResistant() {
        return fireResistant;
    }

    public String ingot() {
        return ingot;
    }

    public boolean ingotIsTag() {
        return ingotIsTag;
    }

    public String requiredMod() {
        return requiredMod;
    }

    public boolean isActive() {
        return SophisticatedOptional.isLoaded(requiredMod);
    }

    public String barrelName() {
        return id + "_barrel";
    }

    public String chestName() {
        return id + "_chest";
    }

    public String tankName() {
        return id + "_tank";
    }

    /**
     * Each tier multiplies the 64_000 base: 192_000, 256_000, 384_000, 512_000 and 768_000 for
     * Alfsteel. The switch covers every constant, so adding a tier requires adding a case here.
     */
    public int defaultTankCapacity() {
        return switch (this) {
            case MANASTEEL -> 64_000 * 3;
            case ELEMENTIUM -> 64_000 * 4;
            case TERRASTEEL -> 64_000 * 6;
            case GAIA -> 64_000 * 8;
            case ALFSTEEL -> 64_000 * 12;
        };
    }

    /**
     * The first tier has no predecessor and falls back to "netherite". Elementium's upgrade is
     * therefore manasteel_to_elementium_tier_upgrade.
     */
    public String previousId() {
        BotaniaStorageTier previous = previous();
        return previous == null ? "netherite" : previous.id();
    }

    public String upgradeName() {
        return previousId() + "_to_" + id + "_tier_upgrade";
    }

    /**
     * Uses declaration order regardless of active(), so Alfsteel's predecessor is always Gaia.
     */
    public BotaniaStorageTier previous() {
        return ordinal() == 0 ? null : values()[ordinal() - 1];
    }
}
