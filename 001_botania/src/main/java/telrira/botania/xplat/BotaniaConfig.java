/*
 * Holds the two config views the rest of the mod reads through static getters: a common view
 * answering module switches, the alfsteel spreader speed multiplier and a nested group of
 * sophisticated settings, and a client view with the shader and lexicon model switches. Each view
 * is null until its setter runs. A later set call replaces the view for every later read, while a
 * caller that kept the earlier view still reads from it.
 */
package telrira.botania.xplat;

/**
 * The config values the mod reads, behind the views each side sets once its config is built.
 */
public final class BotaniaConfig {
    private static ConfigAccess common;
    /**
     * Stays null until setClient runs; on a side that never calls it, client() keeps returning
     * null.
     */
    private static ClientConfigAccess client;

    private BotaniaConfig() {
    }

    /**
     * Null until the mod has been constructed.
     */
    public static ConfigAccess common() {
        return common;
    }

    /**
     * Returns whatever setClient stored last, null before the first call.
     */
    public static ClientConfigAccess client() {
        return client;
    }

    /**
     * Replaces the view outright; passing null puts common() back to returning null.
     */
    public static void setCommon(ConfigAccess access) {
        common = access;
    }

    public static void setClient(ClientConfigAccess access) {
        client = access;
    }

    /**
     * Common-side settings; moduleEnabled takes a module id string, and sophisticated() hands back
     * the nested settings group declared below.
     */
    public interface ConfigAccess {
        boolean moduleEnabled(String moduleId);

        double alfsteelSpreaderSpeedMultiplier();

        SophisticatedConfigAccess sophisticated();
    }

    public interface ClientConfigAccess {
        boolean useShaders();

        boolean lexicon3dModel();
    }

    /**
     * The sophisticated settings group, mostly per-feature switches, intervals, caps per storage
     * and costs; the slot counts at the end take a tier string.
     */
    public interface SophisticatedConfigAccess {
        int pileInfusionInterval();

        int pileInfusionMaxPerInterval();

        boolean pileInfusionAutoFeed();

        boolean pileInfusionAutoOutput();

        boolean stationAutoFeed();

        int stationMaxPerInterval();

        boolean pileChargeItems();

        int pileChargeInterval();

        int pileChargeRate();

        int pileBaseCapacity();

        double pileStackRatio();

        int pileMaxPerStorage();

        boolean pileAbsorbFromItems();

        int pileAbsorbInterval();

        int pileAbsorbAmount();

        boolean pileAbsorbFromSlot();

        boolean pilePullFromPlayer();

        boolean pileReceiveFromWorld();

        boolean altarEnabled();

        int altarMaxPerStorage();

        int altarInterval();

        int altarCostPercent();

        boolean portalEnabled();

        int portalMaxPerStorage();

        int portalInterval();

        int portalCostPerTrade();

        boolean breweryEnabled();

        int breweryMaxPerStorage();

        int breweryInterval();

        int breweryCostPercent();

        boolean altarRequireWand();

        boolean portalRequirePylons();

        boolean apothecaryEnabled();

        int apothecaryMaxPerStorage();

        int apothecaryInterval();

        boolean apothecaryAutoFeed();

        boolean apothecaryConsumeWater();

        boolean terraPlateEnabled();

        int terraPlateMaxPerStorage();

        int terraPlateInterval();

        int terraPlateCostPercent();

        boolean terraPlateAutoFeed();

        boolean terraPlateRequireSpark();

        boolean linkEnabled();

        int linkMaxPerStorage();

        boolean storageEnabled();

        /**
         * The tier is a plain string, so which tiers give a count is up to the implementing view.
         */
        int storageSlots(String tier);

        int storageUpgradeSlots(String tier);

        boolean backpacksEnabled();

        int backpackSlots(String tier);

        int backpackUpgradeSlots(String tier);
    }
}
