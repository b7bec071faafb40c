/*
 * Hooks Botania's Thaumaturge content into the mod event bus. The init method only subscribes
 * listeners, and the bus then calls them. registerItems always creates the Mana Inkwell and keeps
 * it in a static field, but adds the three revealing helmets only when Thaumaturge's
 * goggles-upgrade component is in the registry. registerCapabilities reads that field later, so
 * the mana capability is bound only if registerItems has already run. The other listeners add a
 * server data pack read from Botania's own jar, register the helm recipe serializer and, at common
 * setup, install the node locator.
 */
package telrira.botania.integration.thaumaturge;

import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.resource.JarContentsPackResources;
import net.neoforged.neoforgespi.language.IModInfo;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.integration.thaumaturge.node.NodeBoost;
import telrira.botania.module.BotaniaModules;
import telrira.botania.registry.BotaniaCreativeTabs;
import telrira.botania.registry.BotaniaItems;

/**
 * Integration with the Thaumaturge mod: registers the Mana Inkwell, the Helmets of Revealing,
 * their recipe serializer, the bundled aspect datapack and the node locator.
 */
public final class ThaumaturgeIntegration {

	public static final String MOD_ID = "thaumaturge";

	public static final String MANASTEEL_HELM_REVEALING = "manasteel_helmet_revealing";
	public static final String ELEMENTIUM_HELM_REVEALING = "elementium_helmet_revealing";
	public static final String TERRASTEEL_HELM_REVEALING = "terrasteel_helmet_revealing";
	public static final String MANA_INKWELL = "mana_inkwell";

	public static final int VIS_DISCOUNT = 5;

	/** Path (inside the mod jar) of the bundled aspect datapack; see {@link #addAspectPack}. */
	public static final String ASPECT_PACK_PATH = "resourcepacks/thaumaturge_aspects";

	/**
	 * Looked up in the data component registry rather than referenced directly, so a missing
	 * component leaves the helmets out instead of failing.
	 */
	private static final Identifier GOGGLES_UPGRADE = Identifier.fromNamespaceAndPath("thaumaturge", "goggles_upgrade");

	/**
	 * Stays null until registerItems runs, and registerCapabilities skips the Inkwell capability
	 * while it is null.
	 */
	@Nullable
	private static Item manaInkwell;

	private ThaumaturgeIntegration() {}

	public static void init(IEventBus modBus) {
		// Items reach the registry through the consumer that the creative-tab helper passes to
		// registerItems.
		BotaniaCreativeTabs.bindForItems(modBus, ThaumaturgeIntegration::registerItems);
		modBus.addListener(ThaumaturgeIntegration::registerRecipeSerializers);
		modBus.addListener(ThaumaturgeIntegration::addAspectPack);
		modBus.addListener(ThaumaturgeIntegration::registerCapabilities);
		modBus.addListener(ThaumaturgeIntegration::commonSetup);
	}

	private static void commonSetup(FMLCommonSetupEvent event) {
		// Runs at common setup, after registration, and installs the locator that finds nodes near
		// a position.
		NodeBoost.register();
	}

	private static void registerItems(BiConsumer<Item, Identifier> consumer) {
		// Damage starts equal to the full durability, so a fresh Inkwell has no durability left.
		manaInkwell = new ManaInkwellItem(new Item.Properties()
				.durability(ManaInkwellItem.MAX_INK)
				.component(DataComponents.DAMAGE, ManaInkwellItem.MAX_INK)
				.rarity(Rarity.UNCOMMON));
		register(consumer, MANA_INKWELL, manaInkwell);

		// The upgrade component belongs to Thaumaturge; if it is missing we expose only the Inkwell
		Optional<DataComponentType<?>> registered = BuiltInRegistries.DATA_COMPONENT_TYPE.getOptional(GOGGLES_UPGRADE);
		// Returning here still leaves the Inkwell registered, and its capability is still bound
		// because manaInkwell is already set.
		if (registered.isEmpty()) {
			BotaniaAPI.LOGGER.warn("Thaumaturge is loaded but {} is not registered, the Helmets of Revealing are disabled", GOGGLES_UPGRADE);
			return;
		}
		// The cast is unchecked; each helmet stores Unit.INSTANCE as the component's value, used
		// as a plain marker.
		@SuppressWarnings("unchecked")
		DataComponentType<Unit> gogglesUpgrade = (DataComponentType<Unit>) registered.get();

		register(consumer, MANASTEEL_HELM_REVEALING, new ManasteelHelmRevealingItem(BotaniaItems.unstackableCustomDamage()
				.component(gogglesUpgrade, Unit.INSTANCE)));
		register(consumer, ELEMENTIUM_HELM_REVEALING, new ElementiumHelmRevealingItem(BotaniaItems.unstackableCustomDamage()
				.component(gogglesUpgrade, Unit.INSTANCE)));
		register(consumer, TERRASTEEL_HELM_REVEALING, new TerrasteelHelmRevealingItem(BotaniaItems.unstackableCustomDamage()
				.component(gogglesUpgrade, Unit.INSTANCE)
				.fireResistant()
				.rarity(Rarity.UNCOMMON)));
	}

	/**
	 * Every item, the Inkwell included, is tracked by the module system before it is handed on
	 * under a Botania-prefixed id.
	 */
	private static void register(BiConsumer<Item, Identifier> consumer, String name, Item item) {
		BotaniaModules.trackExternal(item);
		consumer.accept(item, ResourceLocationHelper.prefix(name));
	}

	/**
	 * Adds the aspect datapack bundled in Botania's jar as a built-in server data pack.
	 */
	private static void addAspectPack(AddPackFindersEvent event) {
		// Pack finders fire once per pack type, and the aspects are server data, so client
		// resource requests are ignored.
		if (event.getPackType() != PackType.SERVER_DATA) {
			return;
		}

		// The pack is read from the contents of Botania's own mod file, so Botania's mod info is
		// needed to reach ASPECT_PACK_PATH.
		Optional<IModInfo> botania = ModList.get().getModContainerById("botania").map(ModContainer::getModInfo);
		if (botania.isEmpty()) {
			return; // Botania itself is absent
		}

		PackLocationInfo info = new PackLocationInfo(
				"mod/botania_thaumaturge_aspects",
				Component.literal("Botania aspects for Thaumaturge"),
				PackSource.BUILT_IN,
				Optional.empty());
		// PackSelectionConfig(true, TOP, false) marks the pack required, places it at the top so
		// it overrides lower packs, and leaves its position movable.
		Pack pack = Pack.readMetaAndCreate(info,
				new JarContentsPackResources.JarContentsResourcesSupplier(
						botania.get().getOwningFile().getFile().getContents(), ASPECT_PACK_PATH),
				PackType.SERVER_DATA,
				new PackSelectionConfig(true, Pack.Position.TOP, false));
		if (pack != null) { // null if the pack.mcmeta is somehow missing
			// The pack is built once, and the source hands that same instance to each consumer
			// that queries it.
			event.addRepositorySource(consumer -> consumer.accept(pack));
		}
	}

	private static void registerCapabilities(RegisterCapabilitiesEvent event) {
		if (manaInkwell != null) {
			event.registerItem(BotaniaCapabilities.MANA_ITEM,
					(stack, ctx) -> new ManaInkwellItem.ManaItemImpl(stack), manaInkwell);
		}
	}

	private static void registerRecipeSerializers(RegisterEvent event) {
		// RegisterEvent fires once for each registry, so the serializer is added only on the
		// recipe-serializer pass.
		if (event.getRegistryKey().equals(Registries.RECIPE_SERIALIZER)) {
			event.register(Registries.RECIPE_SERIALIZER, ResourceLocationHelper.prefix("helm_revealing"),
					() -> HelmRevealingRecipe.SERIALIZER);
		}
	}
}
