package telrira.botania.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

import telrira.botania.common.block.AlfheimPortalBlock;
import telrira.botania.common.block.AvatarBlock;
import telrira.botania.common.block.CraftyCrateBlock;
import telrira.botania.common.block.EnderOverseerBlock;
import telrira.botania.common.block.ForceRelayBlock;
import telrira.botania.common.block.HoveringHourglassBlock;
import telrira.botania.common.block.IncensePlateBlock;
import telrira.botania.common.block.LuminizerBlock;
import telrira.botania.common.block.LuminizerLauncherBlock;
import telrira.botania.common.block.ManastormChargeBlock;
import telrira.botania.common.block.OpenCrateBlock;
import telrira.botania.common.block.PetalApothecaryBlock;
import telrira.botania.common.block.PylonBlock;
import telrira.botania.common.block.SparkTinkererBlock;
import telrira.botania.common.block.mana.BotanicalBreweryBlock;
import telrira.botania.common.item.AncientWillItem;
import telrira.botania.common.item.AssemblyHaloItem;
import telrira.botania.common.item.AstrolabeItem;
import telrira.botania.common.item.BaubleBoxItem;
import telrira.botania.common.item.BlackHoleTalismanItem;
import telrira.botania.common.item.BlackLotusItem;
import telrira.botania.common.item.BotaniaBannerPatternItem;
import telrira.botania.common.item.CacophoniumItem;
import telrira.botania.common.item.CorporeaSparkItem;
import telrira.botania.common.item.CraftingPatternItem;
import telrira.botania.common.item.CustomCreativeTabContents;
import telrira.botania.common.item.EnderHandItem;
import telrira.botania.common.item.ExtrapolatedBucketItem;
import telrira.botania.common.item.FloralFertilizerItem;
import telrira.botania.common.item.FloralObedienceStickItem;
import telrira.botania.common.item.FlowerPouchItem;
import telrira.botania.common.item.GrassSeedsItem;
import telrira.botania.common.item.HornItem;
import telrira.botania.common.item.LaputaShardItem;
import telrira.botania.common.item.LexicaBotaniaItem;
import telrira.botania.common.item.LifeAggregatorItem;
import telrira.botania.common.item.LivingwoodSlingshotItem;
import telrira.botania.common.item.ManaBlasterItem;
import telrira.botania.common.item.ManaMirrorItem;
import telrira.botania.common.item.ManaPoolMinecartItem;
import telrira.botania.common.item.ManaSparkItem;
import telrira.botania.common.item.ManaTabletItem;
import telrira.botania.common.item.ManufactoryHaloItem;
import telrira.botania.common.item.OvergrowthSeedItem;
import telrira.botania.common.item.PetalPouchItem;
import telrira.botania.common.item.PhantomInkItem;
import telrira.botania.common.item.ResoluteIvyItem;
import telrira.botania.common.item.SparkAugmentItem;
import telrira.botania.common.item.SpellbindingClothItem;
import telrira.botania.common.item.StoneOfTemperanceItem;
import telrira.botania.common.item.TerrasteelIngotItem;
import telrira.botania.common.item.ThornChakramItem;
import telrira.botania.common.item.VineBallItem;
import telrira.botania.common.item.WandOfTheForestItem;
import telrira.botania.common.item.WorldshaperssSextantItem;
import telrira.botania.common.item.block.SpecialFlowerBlockItem;
import telrira.botania.common.item.brew.BaseBrewItem;
import telrira.botania.common.item.brew.IncenseStickItem;
import telrira.botania.common.item.brew.VialItem;
import telrira.botania.common.item.equipment.bauble.BaubleItem;
import telrira.botania.common.item.lens.LensItem;
import telrira.botania.common.item.material.EnderAirItem;
import telrira.botania.common.item.material.ManaResourceItem;
import telrira.botania.common.item.material.MysticalPetalItem;
import telrira.botania.common.item.material.RuneItem;
import telrira.botania.common.item.material.ThrowableEnderEssenceItem;
import telrira.botania.common.item.relic.RelicItem;
import telrira.botania.common.lib.BotaniaTags;
import telrira.botania.module.BotaniaModule;
import telrira.botania.module.BotaniaModules;

/**
 * Central authority for Botania's creative tabs.
 *
 * <p>Base content is sectioned by a classifier ({@link #sectionOf}). An item that needs to
 * override the classifier can call {@link #addBaseItem(Item, String)} to pin itself to a specific
 * section. Module content gets its own section via {@link #registerModuleSection}, which is only
 * shown while its module is enabled and available.
 */
public final class BotaniaCreativeSections {

	// Stable section ids. These double as translation keys: "itemGroup.botania." + id.
	public static final String GENERATING_FLOWERS = "generating_flowers";
	public static final String FUNCTIONAL_FLOWERS = "functional_flowers";
	public static final String MANA = "mana";
	public static final String GEAR = "gear";
	public static final String ACCESSORIES = "accessories";
	public static final String INGREDIENTS = "ingredients";
	public static final String BREWING = "brewing";
	public static final String DECORATION = "decoration";
	public static final String MISC = "misc";

	// Packages whose blocks classify to the mana section.
	private static final String PKG_MANA = "telrira.botania.common.block.mana";
	private static final String PKG_CORPOREA = "telrira.botania.common.block.corporea";
	private static final String PKG_RED_STRING = "telrira.botania.common.block.red_string";

	// Wand rods live directly in this package.
	private static final String PKG_RODS = "telrira.botania.common.item.rod";

	// Base items, registered in code order. Section is derived by the classifier by default;
	// SECTION_OVERRIDES lets an item pin to an explicit section instead.
	private static final Set<Item> BASE_ITEMS = new LinkedHashSet<>();
	private static final Map<Item, String> SECTION_OVERRIDES = new HashMap<>();

	// Ordered section lists. Base sections are always listed; module sections
	// are filtered by enabled + availability + content so they only show when something is present.
	private static final List<Section> BASE_SECTIONS = new ArrayList<>();
	private static final List<Section> MODULE_SECTIONS = new ArrayList<>();

	static {
		// Base sections are displayed in the order of these calls. Each icon is a supplier, so the
		// referenced block or item is only read when icon() is called, not when this class loads.
		baseSection(GENERATING_FLOWERS, () -> new ItemStack(BotaniaFlowerBlocks.endoflame));
		baseSection(FUNCTIONAL_FLOWERS, () -> new ItemStack(BotaniaFlowerBlocks.orechid));
		baseSection(MANA, () -> new ItemStack(BotaniaBlocks.manaPool));
		baseSection(GEAR, () -> new ItemStack(BotaniaItems.terraPick));
		baseSection(ACCESSORIES, () -> new ItemStack(BotaniaItems.flightTiara));
		baseSection(INGREDIENTS, () -> new ItemStack(BotaniaItems.runeMana));
		baseSection(BREWING, () -> new ItemStack(BotaniaBlocks.brewery));
		baseSection(DECORATION, () -> new ItemStack(BotaniaBlocks.livingwoodLog));
		baseSection(MISC, () -> new ItemStack(BotaniaItems.lexicon));
	}

	/**
	 * Static registry only. Sections come from baseSection or registerModuleSection.
	 */
	private BotaniaCreativeSections() {}

	/**
	 * A single section of Botania content.
	 */
	public static final class Section {
		private final String id;
		private final @Nullable BotaniaModule module; // null for base sections
		private final Supplier<ItemStack> icon;
		private final Consumer<CreativeModeTab.Output> filler;
		private final BooleanSupplier hasContent;

		/**
		 * Private, so every Section is built here with a consistent module and content rule.
		 */
		private Section(String id, @Nullable BotaniaModule module, Supplier<ItemStack> icon,
				Consumer<CreativeModeTab.Output> filler, BooleanSupplier hasContent) {
			this.id = id;
			this.module = module;
			this.icon = icon;
			this.filler = filler;
			this.hasContent = hasContent;
		}

		public String id() {
			return id;
		}

		public @Nullable BotaniaModule module() {
			return module;
		}

		/** Translation key for this section's tab title: "itemGroup.botania." + id. */
		public String titleKey() {
			// For example, id "mana" yields "itemGroup.botania.mana".
			return "itemGroup.botania." + id;
		}

		/** Lazily resolved icon. */
		public ItemStack icon() {
			// Calls the supplier every time, so each call returns a fresh stack.
			return icon.get();
		}

		/** Populates the given output. */
		public void fill(CreativeModeTab.Output output) {
			filler.accept(output);
		}

		/**
		 * A section is active when its module (if any) is enabled + available AND it contributes
		 * content. Base sections always report content; module sections stay hidden
		 * when they add nothing.
		 */
		public boolean isActive() {
			// A disabled or unavailable module hides the section even when it has content.
			if (module != null && (!module.isEnabled() || !module.isAvailable())) {
				return false;
			}
			// Evaluated on every call, so content added to a module's item collection after
			// registration is picked up.
			return hasContent.getAsBoolean();
		}
	}

	private static void baseSection(String id, Supplier<ItemStack> icon) {
		// The filler walks every base item and classifies it at fill time. An item appears in at
		// most one base section, and an override naming an id that matches no base section shows
		// the item in none.
		BASE_SECTIONS.add(new Section(id, null, icon, output -> {
			for (Item item : BASE_ITEMS) {
				if (id.equals(sectionOf(item))) {
					CustomCreativeTabContents.addItem(item, output);
				}
			}
		}, () -> true));
	}

	/** Adds an item to the base set using auto-classification. */
	public static void addBaseItem(Item item) {
		BASE_ITEMS.add(item);
	}

	/** Adds an item to the base set pinned to an explicit section. */
	public static void addBaseItem(Item item, String section) {
		// A later call for the same item replaces its override. The item keeps the position of its
		// first insertion, because the set preserves the original insertion order.
		SECTION_OVERRIDES.put(item, section);
		BASE_ITEMS.add(item);
	}

	/**
	 * Registers a module section. The icon is supplied lazily. Items plus an optional extra
	 * filler populate it.
	 */
	public static Section registerModuleSection(BotaniaModule module, String id, Supplier<ItemStack> icon,
			Collection<Item> items, @Nullable Consumer<CreativeModeTab.Output> extra) {
		// Module section ids must be disjoint from the base section ids and from each other;
		// a collision fails loudly rather than merging.
		for (Section existing : BASE_SECTIONS) {
			// Base sections are created in the static initializer, so they are always present by
			// the time this check runs.
			if (existing.id.equals(id)) {
				throw new IllegalArgumentException("Duplicate creative section " + id);
			}
		}
		for (Section existing : MODULE_SECTIONS) {
			if (existing.id.equals(id)) {
				throw new IllegalArgumentException("Duplicate creative section " + id);
			}
		}
		// The items collection is captured as passed, without a copy, and is read again on each
		// fill and each content check.
		Section section = new Section(id, module, icon, output -> {
			for (Item item : items) {
				CustomCreativeTabContents.addItem(item, output);
			}
			if (extra != null) {
				extra.accept(output);
			}
		}, () -> extra != null || !items.isEmpty());
		MODULE_SECTIONS.add(section);
		return section;
	}

	/** All currently-active sections in display order (base sections, then modules in module order). */
	public static List<Section> activeSections() {
		// Base sections are added unfiltered; their content check always returns true.
		List<Section> result = new ArrayList<>(BASE_SECTIONS);
		List<BotaniaModule> order = BotaniaModules.all();
		// Stream.sorted is stable here, so sections of the same module keep their registration
		// order. A module missing from BotaniaModules.all() has index -1 and sorts ahead of all
		// listed modules.
		MODULE_SECTIONS.stream()
				.filter(Section::isActive)
				.sorted((a, b) -> Integer.compare(order.indexOf(a.module), order.indexOf(b.module)))
				.forEach(result::add);
		return result;
	}

	/**
	 * Classifies an item into a base section, honouring any explicit override first.
	 */
	public static String sectionOf(Item item) {
		// The override wins over every classifier rule below.
		String override = SECTION_OVERRIDES.get(item);
		if (override != null) {
			return override;
		}
		// Checked before the BlockItem test, so a flower block item never falls into the mana or
		// decoration sections.
		if (item instanceof SpecialFlowerBlockItem) {
			return isGeneratingFlower(item) ? GENERATING_FLOWERS : FUNCTIONAL_FLOWERS;
		}
		// Also ahead of the BlockItem test, so bauble items and bauble boxes always land in
		// accessories.
		if (item instanceof BaubleItem || item instanceof BaubleBoxItem) {
			return ACCESSORIES;
		}
		if (item instanceof BlockItem blockItem) {
			return sectionOfBlock(blockItem.getBlock());
		}
		return sectionOfItem(item);
	}

	/** Tag-driven check: generating vs functional flower. */
	private static boolean isGeneratingFlower(Item item) {
		// Tag membership is read from the built-in registry holder at classification time. A
		// flower in neither generating tag counts as functional.
		Holder.Reference<Item> holder = item.builtInRegistryHolder();
		return holder.is(BotaniaTags.Items.GENERATING_SPECIAL_FLOWERS)
				|| holder.is(BotaniaTags.Items.GENERATING_FLOATING_FLOWERS);
	}

	private static String sectionOfBlock(Block block) {
		// Brewing blocks are matched first, so BotanicalBreweryBlock goes to brewing even though
		// it lives in the mana package.
		if (block instanceof PetalApothecaryBlock || block instanceof BotanicalBreweryBlock
				|| block instanceof IncensePlateBlock) {
			return BREWING;
		}
		// This is an exact package match, so blocks in subpackages of these packages do not
		// qualify.
		String pkg = block.getClass().getPackageName();
		if (pkg.equals(PKG_MANA) || pkg.equals(PKG_CORPOREA) || pkg.equals(PKG_RED_STRING)
				|| block instanceof AlfheimPortalBlock || block instanceof PylonBlock
				|| block instanceof AvatarBlock || block instanceof ForceRelayBlock
				|| block instanceof LuminizerBlock || block instanceof LuminizerLauncherBlock
				|| block instanceof ManastormChargeBlock || block instanceof OpenCrateBlock
				|| block instanceof CraftyCrateBlock || block instanceof SparkTinkererBlock
				|| block instanceof EnderOverseerBlock || block instanceof HoveringHourglassBlock) {
			return MANA;
		}
		// Any block item not matched above falls back to decoration.
		return DECORATION;
	}

	private static String sectionOfItem(Item item) {
		if (item instanceof LexicaBotaniaItem || item instanceof WandOfTheForestItem
				|| item instanceof FloralObedienceStickItem || item instanceof FloralFertilizerItem) {
			return MISC;
		}
		// Either the class or the runes tag qualifies an item as a rune.
		if (item instanceof RuneItem || item.builtInRegistryHolder().is(BotaniaTags.Items.RUNES)) {
			return INGREDIENTS;
		}
		if (item instanceof LensItem || item instanceof ManaTabletItem || item instanceof ManaMirrorItem
				|| item instanceof ManaBlasterItem || item instanceof ManaSparkItem
				|| item instanceof SparkAugmentItem || item instanceof CorporeaSparkItem
				|| item instanceof ManaPoolMinecartItem || item instanceof CraftingPatternItem
				|| item == BotaniaItems.clip) {
			// The clip is matched by identity because it has no dedicated class test here.
			return MANA;
		}
		// Brews, vials and incense sticks precede the gear check to stay out of the gear section.
		if (item instanceof BaseBrewItem || item instanceof VialItem || item instanceof IncenseStickItem) {
			return BREWING;
		}
		// EQUIPPABLE and TOOL are read from the default stack, so only components present by
		// default count. The rods test is also an exact package match that ignores subpackages.
		if (item.getDefaultInstance().has(DataComponents.EQUIPPABLE)
				|| item.getDefaultInstance().has(DataComponents.TOOL)
				|| item instanceof ShearsItem || item instanceof ProjectileWeaponItem
				|| item instanceof RelicItem || item.getClass().getPackageName().equals(PKG_RODS)
				|| item instanceof ThornChakramItem || item instanceof HornItem
				|| item instanceof LivingwoodSlingshotItem
				|| item instanceof ExtrapolatedBucketItem
				|| item instanceof LifeAggregatorItem || item instanceof EnderHandItem
				|| item instanceof AssemblyHaloItem || item instanceof ManufactoryHaloItem
				|| item instanceof SpellbindingClothItem || item instanceof FlowerPouchItem
				|| item instanceof PetalPouchItem
				|| item instanceof BlackHoleTalismanItem || item instanceof StoneOfTemperanceItem
				|| item instanceof AstrolabeItem || item instanceof WorldshaperssSextantItem
				|| item instanceof CacophoniumItem || item instanceof LaputaShardItem) {
			return GEAR;
		}
		// This identity check runs before the ingredients test, so the cookie stays in misc even
		// if it is a plain Item.
		if (item == BotaniaItems.manaCookie) {
			return MISC;
		}
		if (item instanceof ManaResourceItem || item instanceof MysticalPetalItem
				|| item instanceof EnderAirItem || item instanceof ThrowableEnderEssenceItem
				|| item instanceof TerrasteelIngotItem || item instanceof GrassSeedsItem
				|| item instanceof VineBallItem || item instanceof BotaniaBannerPatternItem
				|| item instanceof BlackLotusItem || item instanceof OvergrowthSeedItem
				|| item instanceof AncientWillItem || item instanceof PhantomInkItem
				|| item instanceof ResoluteIvyItem
				|| item.getClass() == Item.class) {
			return INGREDIENTS;
		}
		return MISC;
	}
}
