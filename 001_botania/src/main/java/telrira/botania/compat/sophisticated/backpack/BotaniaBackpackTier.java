package telrira.botania.compat.sophisticated.backpack;

import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

import telrira.botania.compat.sophisticated.SophisticatedConfig;
import telrira.botania.compat.sophisticated.SophisticatedOptional;

/**
 * Our five Botania backpack tiers. {@link #ALFSTEEL} is the Masterful Botany tier, active only
 * when that mod is loaded (see {@link #active()}).
 */
public enum BotaniaBackpackTier {
	/**
	 * Declaration order is tier order: active() keeps it and previous() steps back one ordinal, so
	 * reordering the constants changes which tier follows which.
	 */
	MANASTEEL("manasteel", 1200F, 280, 8, "botania:manasteel_ingots", true, null),
	ELEMENTIUM("elementium", 1200F, 380, 9, "botania:elementium_ingots", true, null),
	TERRASTEEL("terrasteel", 1800F, 480, 10, "botania:terrasteel_ingots", true, null),
	GAIA("gaia", 2400F, 595, 10, "botania:gaia_ingot", false, null),
	ALFSTEEL("alfsteel", 3600F, 695, 10, "masterfulbotany:alfsteel_ingot", false, "masterfulbotany");

	private final String material;
	private final float explosionResistance;
	private final int defaultSlots;
	private final int defaultUpgradeSlots;
	private final String ingot;
	private final boolean ingotIsTag;
	private final String requiredMod;

	BotaniaBackpackTier(String material, float explosionResistance, int defaultSlots, int defaultUpgradeSlots, String ingot, boolean ingotIsTag, String requiredMod) {
		this.material = material;
		this.explosionResistance = explosionResistance;
		this.defaultSlots = defaultSlots;
		this.defaultUpgradeSlots = defaultUpgradeSlots;
		this.ingot = ingot;
		this.ingotIsTag = ingotIsTag;
		this.requiredMod = requiredMod;
	}

	/** The tiers whose {@link #requiredMod} is loaded, in tier order. */
	public static List<BotaniaBackpackTier> active() {
		return Arrays.stream(values()).filter(BotaniaBackpackTier::isActive).toList();
	}

	/** The material name. */
	public String material() {
		return material;
	}

	/** The backpack id: {@code {material}_backpack}. */
	public String id() {
		return material + "_backpack";
	}

	/** This tier's clips id: {@code {material}_clips}. */
	public String clips() {
		return material + "_clips";
	}

	public float explosionResistance() {
		return explosionResistance;
	}

	public int defaultSlots() {
		return defaultSlots;
	}

	public int defaultUpgradeSlots() {
		return defaultUpgradeSlots;
	}

	public String ingot() {
		return ingot;
	}

	/** Whether {@link #ingot} names a tag rather than an item. */
	public boolean ingotIsTag() {
		return ingotIsTag;
	}

	/** The mod the tier needs, or {@code null} when it needs none. */
	public String requiredMod() {
		return requiredMod;
	}

	public boolean isActive() {
		// Tiers other than ALFSTEEL pass a null requiredMod straight to isLoaded.
		return SophisticatedOptional.isLoaded(requiredMod);
	}

	public IntSupplier slots() {
		// A supplier, so the configured count is read on every call rather than once when the tier
		// is built; defaultSlots is not read here.
		return () -> SophisticatedConfig.backpackSlots(material);
	}

	public IntSupplier upgradeSlots() {
		return () -> SophisticatedConfig.backpackUpgradeSlots(material);
	}

	/** The tier before this one, or {@code null} for the first tier. */
	public BotaniaBackpackTier previous() {
		// Walks values(), not active(), so ALFSTEEL's previous is GAIA even when ALFSTEEL is
		// inactive; MANASTEEL returns null.
		return ordinal() == 0 ? null : values()[ordinal() - 1];
	}
}
