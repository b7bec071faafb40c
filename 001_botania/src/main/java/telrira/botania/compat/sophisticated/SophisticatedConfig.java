/*
 * Exposes the Sophisticated compat settings as static getters, each of which reads the
 * Sophisticated section of the common config when it is called. Each getter goes through config(),
 * so nothing is cached and callers see the current values. When BotaniaConfig.common() has not
 * been set yet, values come from BotaniaConfigSpec.commonAccess() instead, so these getters can be
 * called before the live config is installed.
 */
package telrira.botania.compat.sophisticated;

import telrira.botania.compat.sophisticated.storage.BotaniaStorageTier;
import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.xplat.BotaniaConfig;

public final class SophisticatedConfig {
	/**
	 * Private so the class cannot be instantiated; every member is a static delegate.
	 */
	private SophisticatedConfig() {
	}

	/**
	 * Picks the source anew on every call. If BotaniaConfig.common() is non-null it wins;
	 * otherwise the spec-backed access is used. The Sophisticated sub-view is then taken from
	 * whichever one was chosen.
	 */
	private static BotaniaConfig.SophisticatedConfigAccess config() {
		BotaniaConfig.ConfigAccess common = BotaniaConfig.common();
		return (common != null ? common : BotaniaConfigSpec.commonAccess()).sophisticated();
	}

	public static int pileInfusionInterval() {
		return config().pileInfusionInterval();
	}

	public static int pileInfusionMaxPerInterval() {
		return config().pileInfusionMaxPerInterval();
	}

	public static boolean pileInfusionAutoFeed() {
		return config().pileInfusionAutoFeed();
	}

	public static boolean pileInfusionAutoOutput() {
		return config().pileInfusionAutoOutput();
	}

	public static boolean stationAutoFeed() {
		return config().stationAutoFeed();
	}

	public static int stationMaxPerInterval() {
		return config().stationMaxPerInterval();
	}

	public static boolean pileChargeItems() {
		return config().pileChargeItems();
	}

	public static int pileChargeInterval() {
		return config().pileChargeInterval();
	}

	public static int pileChargeRate() {
		return config().pileChargeRate();
	}

	public static int pileBaseCapacity() {
		return config().pileBaseCapacity();
	}

	/**
	 * The only fractional setting here; every other numeric value is an int.
	 */
	public static double pileStackRatio() {
		return config().pileStackRatio();
	}

	public static int pileMaxPerStorage() {
		return config().pileMaxPerStorage();
	}

	public static boolean pileAbsorbFromItems() {
		return config().pileAbsorbFromItems();
	}

	public static int pileAbsorbInterval() {
		return config().pileAbsorbInterval();
	}

	public static int pileAbsorbAmount() {
		return config().pileAbsorbAmount();
	}

	public static boolean pileAbsorbFromSlot() {
		return config().pileAbsorbFromSlot();
	}

	public static boolean pilePullFromPlayer() {
		return config().pilePullFromPlayer();
	}

	public static boolean pileReceiveFromWorld() {
		return config().pileReceiveFromWorld();
	}

	public static boolean altarEnabled() {
		return config().altarEnabled();
	}

	public static int altarMaxPerStorage() {
		return config().altarMaxPerStorage();
	}

	public static int altarInterval() {
		return config().altarInterval();
	}

	/**
	 * Whatever range and meaning the percentage has is set by the config access; it is passed
	 * through unchanged.
	 */
	public static int altarCostPercent() {
		return config().altarCostPercent();
	}

	public static boolean portalEnabled() {
		return config().portalEnabled();
	}

	public static int portalMaxPerStorage() {
		return config().portalMaxPerStorage();
	}

	public static int portalInterval() {
		return config().portalInterval();
	}

	public static int portalCostPerTrade() {
		return config().portalCostPerTrade();
	}

	public static boolean breweryEnabled() {
		return config().breweryEnabled();
	}

	public static int breweryMaxPerStorage() {
		return config().breweryMaxPerStorage();
	}

	public static int breweryInterval() {
		return config().breweryInterval();
	}

	public static int breweryCostPercent() {
		return config().breweryCostPercent();
	}

	public static boolean altarRequireWand() {
		return config().altarRequireWand();
	}

	public static boolean portalRequirePylons() {
		return config().portalRequirePylons();
	}

	public static boolean apothecaryEnabled() {
		return config().apothecaryEnabled();
	}

	public static int apothecaryMaxPerStorage() {
		return config().apothecaryMaxPerStorage();
	}

	public static int apothecaryInterval() {
		return config().apothecaryInterval();
	}

	public static boolean apothecaryAutoFeed() {
		return config().apothecaryAutoFeed();
	}

	public static boolean apothecaryConsumeWater() {
		return config().apothecaryConsumeWater();
	}

	public static boolean terraPlateEnabled() {
		return config().terraPlateEnabled();
	}

	public static int terraPlateMaxPerStorage() {
		return config().terraPlateMaxPerStorage();
	}

	public static int terraPlateInterval() {
		return config().terraPlateInterval();
	}

	public static int terraPlateCostPercent() {
		return config().terraPlateCostPercent();
	}

	public static boolean terraPlateAutoFeed() {
		return config().terraPlateAutoFeed();
	}

	public static boolean terraPlateRequireSpark() {
		return config().terraPlateRequireSpark();
	}

	public static boolean linkEnabled() {
		return config().linkEnabled();
	}

	public static int linkMaxPerStorage() {
		return config().linkMaxPerStorage();
	}

	public static boolean storageEnabled() {
		return config().storageEnabled();
	}

	/**
	 * Slot counts are looked up by the tier's string id, so a tier is configurable only if the
	 * config side knows its id.
	 */
	public static int storageSlots(BotaniaStorageTier tier) {
		return config().storageSlots(tier.id());
	}

	/**
	 * Uses the same id lookup as storageSlots, but for upgrade slots.
	 */
	public static int storageUpgradeSlots(BotaniaStorageTier tier) {
		return config().storageUpgradeSlots(tier.id());
	}

	public static boolean backpacksEnabled() {
		return config().backpacksEnabled();
	}

	/**
	 * Backpack tiers are passed as raw strings rather than BotaniaStorageTier, so a caller can
	 * pass any string and the config access decides the result.
	 */
	public static int backpackSlots(String tier) {
		return config().backpackSlots(tier);
	}

	/**
	 * Passes the raw tier string through unchanged, like backpackSlots.
	 */
	public static int backpackUpgradeSlots(String tier) {
		return config().backpackUpgradeSlots(tier);
	}
}
