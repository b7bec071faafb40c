/*
 * Builds two NeoForge ModConfigSpec trees, one for shared game settings and one for client display
 * toggles, and exposes them through the BotaniaConfig access interfaces. Every static entry point
 * goes through a synchronized factory that constructs Common or Client at most once. Each
 * constructor pushes sections onto its own builder, defines typed values, pops back and finally
 * builds the spec. Common keeps the returned ConfigValue handles in fields and in maps keyed by
 * module id or tier name, and its getters read them on every call.
 */
package telrira.botania.config;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

import telrira.botania.compat.sophisticated.SophisticatedOptional;
import telrira.botania.compat.sophisticated.backpack.BotaniaBackpackTier;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageTier;
import telrira.botania.compat.sophisticated.storage.BotaniaTankConfigs;
import telrira.botania.module.BotaniaModule;
import telrira.botania.module.BotaniaModules;
import telrira.botania.xplat.BotaniaConfig;

/**
 * Botania's config specs: the common one (botania-common.toml) and the client one
 * (botania-client.toml). Each is built once, on first use.
 */
public final class BotaniaConfigSpec {
    public static final String COMMON_FILE = "botania-common.toml";
    public static final String CLIENT_FILE = "botania-client.toml";

    /**
     * Both stay null until the matching factory runs, and they are only touched inside those
     * synchronized methods.
     */
    private static Common common;
    private static Client client;

    private BotaniaConfigSpec() {
    }

    /**
     * Each public accessor goes through common() or client(), so whichever is called first builds
     * the spec. The access object and the spec handed out later belong to the same instance.
     */
    public static BotaniaConfig.ConfigAccess commonAccess() {
        return common();
    }

    public static ModConfigSpec commonSpec() {
        return common().spec;
    }

    public static BotaniaConfig.ClientConfigAccess clientAccess() {
        return client();
    }

    public static ModConfigSpec clientSpec() {
        return client().spec;
    }

    /**
     * The thaumaturge node boost values, which live inside the common spec rather than in a file
     * of their own.
     */
    public static ThaumaturgeNodeBoostValues thaumaturgeNodeBoost() {
        return common().nodeBoost;
    }

    /**
     * Generic shorthand for reading any ConfigValue.
     */
    public static <T> T get(ModConfigSpec.ConfigValue<T> value) {
        return value.get();
    }

    /**
     * Static synchronized methods lock the class, so common() and client() share one lock and two
     * threads can't each build a Common. Later calls take the lock only to return the existing
     * object.
     */
    private static synchronized Common common() {
        if (common == null) {
            common = new Common(new ModConfigSpec.Builder());
        }
        return common;
    }

    /**
     * Uses a builder of its own, so client settings end up in a spec separate from the common one.
     */
    private static synchronized Client client() {
        if (client == null) {
            client = new Client(new ModConfigSpec.Builder());
        }
        return client;
    }

    /**
     * Holds the handles for one nodeBoost section; the caller decides where it nests, which in
     * Common is integrations.thaumaturge.nodeBoost.
     */
    public static final class ThaumaturgeNodeBoostValues {
        public final ModConfigSpec.BooleanValue enabled;
        public final ModConfigSpec.DoubleValue speedMultiplier;
        public final ModConfigSpec.IntValue range;
        public final ModConfigSpec.IntValue maxExtraTicksPerTick;
        public final ModConfigSpec.BooleanValue affectGeneratingFlowers;
        public final ModConfigSpec.BooleanValue affectFunctionalFlowers;
        public final ModConfigSpec.BooleanValue affectSpreaders;
        public final ModConfigSpec.BooleanValue affectBrewery;
        public final ModConfigSpec.BooleanValue affectElvenPortal;
        public final ModConfigSpec.BooleanValue affectRunicAltar;
        public final ModConfigSpec.BooleanValue affectManaEnchanter;
        public final ModConfigSpec.BooleanValue affectSparks;

        /**
         * Expects the builder already positioned by the caller; it pushes nodeBoost, defines every
         * value and pops, leaving the builder where it found it.
         */
        private ThaumaturgeNodeBoostValues(ModConfigSpec.Builder builder) {
            builder.push("nodeBoost");
            enabled = builder.define("enabled", true);
            // speedMultiplier defaults to 2.0 within 1.0 to 16.0, range defaults to 8 within 0 to
            // 64, and maxExtraTicksPerTick defaults to 4 within 0 to 64.
            speedMultiplier = builder.defineInRange("speedMultiplier", 2.0, 1.0, 16.0);
            range = builder.defineInRange("range", 8, 0, 64);
            maxExtraTicksPerTick = builder.defineInRange("maxExtraTicksPerTick", 4, 0, 64);
            // Each affect toggle defaults to true, so every target starts switched on.
            affectGeneratingFlowers = builder.define("affectGeneratingFlowers", true);
            affectFunctionalFlowers = builder.define("affectFunctionalFlowers", true);
            affectSpreaders = builder.define("affectSpreaders", true);
            affectBrewery = builder.define("affectBrewery", true);
            affectElvenPortal = builder.define("affectElvenPortal", true);
            affectRunicAltar = builder.define("affectRunicAltar", true);
            affectManaEnchanter = builder.define("affectManaEnchanter", true);
            affectSparks = builder.define("affectSparks", true);
            builder.pop();
        }
    }

    /**
     * Client settings: two boolean toggles in a client section, both true by default.
     */
    private static final class Client implements BotaniaConfig.ClientConfigAccess {
        private final ModConfigSpec.BooleanValue useShaders;
        private final ModConfigSpec.BooleanValue lexicon3dModel;
        private final ModConfigSpec spec;

        /**
         * Values are defined between push and pop, and build comes last so the spec includes every
         * value defined before it.
         */
        private Client(ModConfigSpec.Builder builder) {
            builder.push("client");
            useShaders = builder.define("useShaders", true);
            lexicon3dModel = builder.define("lexicon3dModel", true);
            builder.pop();
            spec = builder.build();
        }

        @Override
        public boolean useShaders() {
            return useShaders.get();
        }

        @Override
        public boolean lexicon3dModel() {
            return lexicon3dModel.get();
        }
    }

    /**
     * Common settings; it also implements the Sophisticated access interface, so sophisticated()
     * can return the object itself.
     */
    private static final class Common implements BotaniaConfig.ConfigAccess, BotaniaConfig.SophisticatedConfigAccess {
        /**
         * Module flags keyed by module id; moduleEnabled counts a module missing from this map as
         * enabled.
         */
        private final Map<String, ModConfigSpec.BooleanValue> modules = new HashMap<>();
        private final ModConfigSpec.DoubleValue alfsteelSpreaderSpeedMultiplier;
        private final ThaumaturgeNodeBoostValues nodeBoost;
        private final ModConfigSpec.BooleanValue backpacksEnabled;
        /**
         * Backpack sizes are keyed by tier material and storage sizes by tier id, as the
         * constructor's loops fill them.
         */
        private final Map<String, ModConfigSpec.IntValue> backpackSlots = new HashMap<>();
        private final Map<String, ModConfigSpec.IntValue> backpackUpgradeSlots = new HashMap<>();
        private final ModConfigSpec.BooleanValue storageEnabled;
        private final Map<String, ModConfigSpec.IntValue> storageSlots = new HashMap<>();
        private final Map<String, ModConfigSpec.IntValue> storageUpgradeSlots = new HashMap<>();
        private final ModConfigSpec.IntValue pileInfusionInterval;
        private final ModConfigSpec.IntValue pileInfusionMaxPerInterval;
        private final ModConfigSpec.BooleanValue pileInfusionAutoFeed;
        private final ModConfigSpec.BooleanValue pileInfusionAutoOutput;
        private final ModConfigSpec.BooleanValue stationAutoFeed;
        private final ModConfigSpec.IntValue stationMaxPerInterval;
        private final ModConfigSpec.BooleanValue pileChargeItems;
        private final ModConfigSpec.IntValue pileChargeInterval;
        private final ModConfigSpec.IntValue pileChargeRate;
        private final ModConfigSpec.IntValue pileBaseCapacity;
        private final ModConfigSpec.DoubleValue pileStackRatio;
        private final ModConfigSpec.IntValue pileMaxPerStorage;
        private final ModConfigSpec.BooleanValue pileAbsorbFromItems;
        private final ModConfigSpec.IntValue pileAbsorbInterval;
        private final ModConfigSpec.IntValue pileAbsorbAmount;
        private final ModConfigSpec.BooleanValue pileAbsorbFromSlot;
        private final ModConfigSpec.BooleanValue pilePullFromPlayer;
        private final ModConfigSpec.BooleanValue pileReceiveFromWorld;
        private final ModConfigSpec.BooleanValue altarEnabled;
        private final ModConfigSpec.IntValue altarMaxPerStorage;
        private final ModConfigSpec.IntValue altarInterval;
        private final ModConfigSpec.IntValue altarCostPercent;
        private final ModConfigSpec.BooleanValue altarRequireWand;
        private final ModConfigSpec.BooleanValue portalEnabled;
        private final ModConfigSpec.IntValue portalMaxPerStorage;
        private final ModConfigSpec.IntValue portalInterval;
        private final ModConfigSpec.IntValue portalCostPerTrade;
        private final ModConfigSpec.BooleanValue portalRequirePylons;
        private final ModConfigSpec.BooleanValue breweryEnabled;
        private final ModConfigSpec.IntValue breweryMaxPerStorage;
        private final ModConfigSpec.IntValue breweryInterval;
        private final ModConfigSpec.IntValue breweryCostPercent;
        private final ModConfigSpec.BooleanValue apothecaryEnabled;
        private final ModConfigSpec.IntValue apothecaryMaxPerStorage;
        private final ModConfigSpec.IntValue apothecaryInterval;
        private final ModConfigSpec.BooleanValue apothecaryAutoFeed;
        private final ModConfigSpec.BooleanValue apothecaryConsumeWater;
        private final ModConfigSpec.BooleanValue terraPlateEnabled;
        private final ModConfigSpec.IntValue terraPlateMaxPerStorage;
        private final ModConfigSpec.IntValue terraPlateInterval;
        private final ModConfigSpec.IntValue terraPlateCostPercent;
        private final ModConfigSpec.BooleanValue terraPlateAutoFeed;
        private final ModConfigSpec.BooleanValue terraPlateRequireSpark;
        private final ModConfigSpec.BooleanValue linkEnabled;
        private final ModConfigSpec.IntValue linkMaxPerStorage;
        private final ModConfigSpec spec;

        /**
         * Lays the tree out as modules, then integrations holding masterfulbotany, thaumaturge and
         * sophisticated sections. Each push is matched by a pop so later values land at the
         * intended depth.
         */
        private Common(ModConfigSpec.Builder builder) {
            builder.push("modules");
            // One boolean per module, default true, named by the module's id; if two modules
            // shared an id, the later handle would replace the earlier one in the map.
            for (BotaniaModule module : BotaniaModules.all()) {
                modules.put(module.id(), builder.define(module.id(), true));
            }
            builder.pop();

            builder.push("integrations");
            builder.push("masterfulbotany");
            // Defaults to 4.0 and accepts 1.0 to 64.0.
            alfsteelSpreaderSpeedMultiplier = builder.defineInRange("alfsteelSpreaderSpeedMultiplier", 4.0, 1.0, 64.0);
            builder.pop();
            builder.push("thaumaturge");
            // Constructed while thaumaturge is pushed, so its own push nests nodeBoost beneath it.
            nodeBoost = new ThaumaturgeNodeBoostValues(builder);
            builder.pop();

            builder.push("sophisticated");
            builder.push("backpacks");
            backpacksEnabled = builder.define("enabled", true);
            // One subsection per backpack tier, named by its material, with slots in 1 to 1000 and
            // upgrade slots in 0 to 20, both defaulting to the tier's own numbers.
            for (BotaniaBackpackTier tier : BotaniaBackpackTier.values()) {
                builder.push(tier.material());
                backpackSlots.put(tier.material(), builder.defineInRange("slots", tier.defaultSlots(), 1, 1000));
                backpackUpgradeSlots.put(tier.material(), builder.defineInRange("upgradeSlots", tier.defaultUpgradeSlots(), 0, 20));
                builder.pop();
            }
            builder.pop();
            builder.push("storage");
            storageEnabled = builder.define("enabled", true);
            // The same shape for storage tiers, keyed by tier id.
            for (BotaniaStorageTier tier : BotaniaStorageTier.values()) {
                builder.push(tier.id());
                storageSlots.put(tier.id(), builder.defineInRange("slots", tier.defaultInventorySlots(), 1, 1000));
                storageUpgradeSlots.put(tier.id(), builder.defineInRange("upgradeSlots", tier.defaultUpgradeSlots(), 0, 20));
                builder.pop();
            }
            // Tank settings join the storage section only when SophisticatedOptional reports
            // storage available, so the set of keys in the file depends on that check.
            if (SophisticatedOptional.storageAvailable()) {
                BotaniaTankConfigs.define(builder);
            }
            // Closes storage; the values after it sit directly in the sophisticated section.
            builder.pop();
            // Numeric settings here go through count, so each accepts 0 up to Integer.MAX_VALUE;
            // pileInfusionInterval defaults to 20 and pileInfusionMaxPerInterval to 1.
            pileInfusionInterval = count(builder, "pileInfusionInterval", 20);
            pileInfusionMaxPerInterval = count(builder, "pileInfusionMaxPerInterval", 1);
            pileInfusionAutoFeed = builder.define("pileInfusionAutoFeed", true);
            pileInfusionAutoOutput = builder.define("pileInfusionAutoOutput", true);
            stationAutoFeed = builder.define("stationAutoFeed", true);
            stationMaxPerInterval = count(builder, "stationMaxPerInterval", 1);
            pileChargeItems = builder.define("pileChargeItems", true);
            pileChargeInterval = count(builder, "pileChargeInterval", 10);
            pileChargeRate = count(builder, "pileChargeRate", 1000);
            pileBaseCapacity = count(builder, "pileBaseCapacity", 100_000);
            // The only fractional setting in this block, with default 0.5 within 0.0 to 64.0.
            pileStackRatio = builder.defineInRange("pileStackRatio", 0.5, 0.0, 64.0);
            pileMaxPerStorage = count(builder, "pileMaxPerStorage", 4);
            pileAbsorbFromItems = builder.define("pileAbsorbFromItems", true);
            pileAbsorbInterval = count(builder, "pileAbsorbInterval", 20);
            pileAbsorbAmount = count(builder, "pileAbsorbAmount", 1000);
            pileAbsorbFromSlot = builder.define("pileAbsorbFromSlot", true);
            pilePullFromPlayer = builder.define("pilePullFromPlayer", true);
            pileReceiveFromWorld = builder.define("pileReceiveFromWorld", true);
            // The altar, portal, brewery, apothecary and terra plate groups share a pattern: an
            // enabled flag defaulting to true, a per-storage limit defaulting to 1 and an interval
            // defaulting to 20, plus their own extras.
            altarEnabled = builder.define("altarEnabled", true);
            altarMaxPerStorage = count(builder, "altarMaxPerStorage", 1);
            altarInterval = count(builder, "altarInterval", 20);
            altarCostPercent = count(builder, "altarCostPercent", 100);
            altarRequireWand = builder.define("altarRequireWand", true);
            portalEnabled = builder.define("portalEnabled", true);
            portalMaxPerStorage = count(builder, "portalMaxPerStorage", 1);
            portalInterval = count(builder, "portalInterval", 20);
            // The portal's cost is a per-trade count defaulting to 500, where the altar, brewery
            // and terra plate take a percent value defaulting to 100.
            portalCostPerTrade = count(builder, "portalCostPerTrade", 500);
            portalRequirePylons = builder.define("portalRequirePylons", true);
            breweryEnabled = builder.define("breweryEnabled", true);
            breweryMaxPerStorage = count(builder, "breweryMaxPerStorage", 1);
            breweryInterval = count(builder, "breweryInterval", 20);
            breweryCostPercent = count(builder, "breweryCostPercent", 100);
            apothecaryEnabled = builder.define("apothecaryEnabled", true);
            apothecaryMaxPerStorage = count(builder, "apothecaryMaxPerStorage", 1);
            apothecaryInterval = count(builder, "apothecaryInterval", 20);
            apothecaryAutoFeed = builder.define("apothecaryAutoFeed", true);
            apothecaryConsumeWater = builder.define("apothecaryConsumeWater", true);
            terraPlateEnabled = builder.define("terraPlateEnabled", true);
            terraPlateMaxPerStorage = count(builder, "terraPlateMaxPerStorage", 1);
            terraPlateInterval = count(builder, "terraPlateInterval", 20);
            terraPlateCostPercent = count(builder, "terraPlateCostPercent", 100);
            terraPlateAutoFeed = builder.define("terraPlateAutoFeed", true);
            terraPlateRequireSpark = builder.define("terraPlateRequireSpark", true);
            // The link group has only an enabled flag and a per-storage limit, default 1.
            linkEnabled = builder.define("linkEnabled", true);
            linkMaxPerStorage = count(builder, "linkMaxPerStorage", 1);
            // Pops sophisticated and then integrations, returning to the root before build so the
            // spec covers the whole tree.
            builder.pop();
            builder.pop();
            spec = builder.build();
        }

        /**
         * Shared range for counts: no negatives, and no cap below the int maximum.
         */
        private static ModConfigSpec.IntValue count(ModConfigSpec.Builder builder, String name, int defaultValue) {
            return builder.defineInRange(name, defaultValue, 0, Integer.MAX_VALUE);
        }

        @Override
        public boolean moduleEnabled(String moduleId) {
            // An id the constructor never saw has no entry, so null is treated as enabled rather
            // than failing.
            var value = modules.get(moduleId);
            return value == null || value.get();
        }

        @Override
        public double alfsteelSpreaderSpeedMultiplier() {
            return alfsteelSpreaderSpeedMultiplier.get();
        }

        @Override
        public BotaniaConfig.SophisticatedConfigAccess sophisticated() {
            // Returns this object, since Common implements both interfaces.
            return this;
        }

        /**
         * Every getter from here down reads its ConfigValue on each call; nothing is cached in
         * Common.
         */
        @Override
        public int pileInfusionInterval() {
            return pileInfusionInterval.get();
        }

        @Override
        public int pileInfusionMaxPerInterval() {
            return pileInfusionMaxPerInterval.get();
        }

        @Override
        public boolean pileInfusionAutoFeed() {
            return pileInfusionAutoFeed.get();
        }

        @Override
        public boolean pileInfusionAutoOutput() {
            return pileInfusionAutoOutput.get();
        }

        @Override
        public boolean stationAutoFeed() {
            return stationAutoFeed.get();
        }

        @Override
        public int stationMaxPerInterval() {
            return stationMaxPerInterval.get();
        }

        @Override
        public boolean pileChargeItems() {
            return pileChargeItems.get();
        }

        /**
         * pileChargeInterval defaults to 10 and pileChargeRate to 1000.
         */
        @Override
        public int pileChargeInterval() {
            return pileChargeInterval.get();
        }

        @Override
        public int pileChargeRate() {
            return pileChargeRate.get();
        }

        /**
         * pileBaseCapacity defaults to 100,000 and pileMaxPerStorage to 4.
         */
        @Override
        public int pileBaseCapacity() {
            return pileBaseCapacity.get();
        }

        @Override
        public double pileStackRatio() {
            return pileStackRatio.get();
        }

        @Override
        public int pileMaxPerStorage() {
            return pileMaxPerStorage.get();
        }

        /**
         * The absorb values default to an interval of 20 and an amount of 1000; the remaining pile
         * flags all default to true.
         */
        @Override
        public boolean pileAbsorbFromItems() {
            return pileAbsorbFromItems.get();
        }

        @Override
        public int pileAbsorbInterval() {
            return pileAbsorbInterval.get();
        }

        @Override
        public int pileAbsorbAmount() {
            return pileAbsorbAmount.get();
        }

        @Override
        public boolean pileAbsorbFromSlot() {
            return pileAbsorbFromSlot.get();
        }

        @Override
        public boolean pilePullFromPlayer() {
            return pilePullFromPlayer.get();
        }

        @Override
        public boolean pileReceiveFromWorld() {
            return pileReceiveFromWorld.get();
        }

        /**
         * Altar values default to enabled, one per storage, an interval of 20 and a cost percent
         * of 100.
         */
        @Override
        public boolean altarEnabled() {
            return altarEnabled.get();
        }

        @Override
        public int altarMaxPerStorage() {
            return altarMaxPerStorage.get();
        }

        @Override
        public int altarInterval() {
            return altarInterval.get();
        }

        @Override
        public int altarCostPercent() {
            return altarCostPercent.get();
        }

        /**
         * Portal values default to enabled, one per storage, an interval of 20 and 500 per trade.
         */
        @Override
        public boolean portalEnabled() {
            return portalEnabled.get();
        }

        @Override
        public int portalMaxPerStorage() {
            return portalMaxPerStorage.get();
        }

        @Override
        public int portalInterval() {
            return portalInterval.get();
        }

        @Override
        public int portalCostPerTrade() {
            return portalCostPerTrade.get();
        }

        /**
         * Brewery values take the same defaults as the altar's: enabled, 1, 20 and 100.
         */
        @Override
        public boolean breweryEnabled() {
            return breweryEnabled.get();
        }

        @Override
        public int breweryMaxPerStorage() {
            return breweryMaxPerStorage.get();
        }

        @Override
        public int breweryInterval() {
            return breweryInterval.get();
        }

        @Override
        public int breweryCostPercent() {
            return breweryCostPercent.get();
        }

        /**
         * The wand and pylon requirements both default to true.
         */
        @Override
        public boolean altarRequireWand() {
            return altarRequireWand.get();
        }

        @Override
        public boolean portalRequirePylons() {
            return portalRequirePylons.get();
        }

        /**
         * Apothecary values default to enabled, one per storage and interval 20, with
         * apothecaryAutoFeed and apothecaryConsumeWater both true.
         */
        @Override
        public boolean apothecaryEnabled() {
            return apothecaryEnabled.get();
        }

        @Override
        public int apothecaryMaxPerStorage() {
            return apothecaryMaxPerStorage.get();
        }

        @Override
        public int apothecaryInterval() {
            return apothecaryInterval.get();
        }

        @Override
        public boolean apothecaryAutoFeed() {
            return apothecaryAutoFeed.get();
        }

        @Override
        public boolean apothecaryConsumeWater() {
            return apothecaryConsumeWater.get();
        }

        /**
         * Terra plate values default to enabled, one per storage, interval 20 and cost percent
         * 100, with auto feed and the spark requirement both true.
         */
        @Override
        public boolean terraPlateEnabled() {
            return terraPlateEnabled.get();
        }

        @Override
        public int terraPlateMaxPerStorage() {
            return terraPlateMaxPerStorage.get();
        }

        @Override
        public int terraPlateInterval() {
            return terraPlateInterval.get();
        }

        @Override
        public int terraPlateCostPercent() {
            return terraPlateCostPercent.get();
        }

        @Override
        public boolean terraPlateAutoFeed() {
            return terraPlateAutoFeed.get();
        }

        @Override
        public boolean terraPlateRequireSpark() {
            return terraPlateRequireSpark.get();
        }

        @Override
        public boolean linkEnabled() {
            return linkEnabled.get();
        }

        @Override
        public int linkMaxPerStorage() {
            return linkMaxPerStorage.get();
        }

        /**
         * storageEnabled and backpacksEnabled both default to true.
         */
        @Override
        public boolean storageEnabled() {
            return storageEnabled.get();
        }

        /**
         * tier must be a BotaniaStorageTier id; any other string has no map entry, and the call
         * ends in a NullPointerException.
         */
        @Override
        public int storageSlots(String tier) {
            return storageSlots.get(tier).get();
        }

        @Override
        public int storageUpgradeSlots(String tier) {
            return storageUpgradeSlots.get(tier).get();
        }

        @Override
        public boolean backpacksEnabled() {
            return backpacksEnabled.get();
        }

        /**
         * Backpack lookups take the tier's material name rather than an id, and fail the same way
         * on an unknown key.
         */
        @Override
        public int backpackSlots(String tier) {
            return backpackSlots.get(tier).get();
        }

        @Override
        public int backpackUpgradeSlots(String tier) {
            return backpackUpgradeSlots.get(tier).get();
        }
    }
}
