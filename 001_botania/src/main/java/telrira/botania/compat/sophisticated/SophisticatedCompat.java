package telrira.botania.compat.sophisticated;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerRegistry;

import telrira.botania.common.impl.mana.PlayerManaSources;
import telrira.botania.compat.sophisticated.backpack.BackpackManaCapability;
import telrira.botania.compat.sophisticated.backpack.BackpackSwitch;
import telrira.botania.compat.sophisticated.backpack.BotaniaBackpackRegistry;
import telrira.botania.compat.sophisticated.client.BotaniaBackpackClient;
import telrira.botania.compat.sophisticated.client.BotaniaStorageClient;
import telrira.botania.compat.sophisticated.client.SophisticatedClient;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageRegistry;
import telrira.botania.compat.sophisticated.storage.StorageManaCapability;
import telrira.botania.compat.sophisticated.storage.StorageSwitch;
import telrira.botania.compat.sophisticated.transfer.StationTransferPayload;
import telrira.botania.module.ModuleContext;

/**
 * Registration for the Sophisticated Backpacks and Sophisticated Storage compat.
 */
public final class SophisticatedCompat {
	private SophisticatedCompat() {
	}

	/**
	 * Registration runs once for the module. Each part is gated on which Sophisticated mods are
	 * present and switched on.
	 */
	static void register(ModuleContext ctx) {
		// the module's data components
		ctx.bind(Registries.DATA_COMPONENT_TYPE, consumer -> {
			// These ids key the saved component data, so renaming one loses that data on items
			// already saved.
			consumer.accept(SophisticatedComponents.MANA, SophisticatedItems.id("upgrade_mana"));
			consumer.accept(SophisticatedComponents.STATION, SophisticatedItems.id("station_state"));
			consumer.accept(SophisticatedComponents.PILE_DISCHARGE, SophisticatedItems.id("pile_discharge"));
			consumer.accept(SophisticatedComponents.PILE_INFUSION, SophisticatedItems.id("pile_infusion"));
			consumer.accept(SophisticatedComponents.PILE_INFUSED, SophisticatedItems.id("pile_infused"));
		});

		// the upgrade items
		ctx.bindItems(SophisticatedItems::register);

		// upgrade container types register when the menu registry fires
		ctx.modBus().addListener((RegisterEvent event) -> {
			// RegisterEvent fires once for each registry. This check registers the container types
			// only during the menu registry.
			if (event.getRegistryKey().equals(Registries.MENU)) {
				UpgradeContainerRegistry.register(SophisticatedItems.id("mana_pile_upgrade"), ManaPileUpgradeContainer.TYPE);
				UpgradeContainerRegistry.register(SophisticatedItems.id("runic_altar_upgrade"), RunicAltarUpgradeContainer.TYPE);
				UpgradeContainerRegistry.register(SophisticatedItems.id("elven_portal_upgrade"), ElvenPortalUpgradeContainer.TYPE);
				UpgradeContainerRegistry.register(SophisticatedItems.id("brewery_upgrade"), BreweryUpgradeContainer.TYPE);
				UpgradeContainerRegistry.register(SophisticatedItems.id("petal_apothecary_upgrade"), PetalApothecaryUpgradeContainer.TYPE);
				UpgradeContainerRegistry.register(SophisticatedItems.id("remote_terra_plate_upgrade"), TerraPlateUpgradeContainer.TYPE);
			}
		});

		// the crafting station transfer payload, registered on the bare mod bus
		ctx.modBus().addListener(StationTransferPayload::register);

		// the creative section, storage items only join it when the Storage side is present and switched on
		boolean storageEnabled = SophisticatedModule.INSTANCE.hasStorage() && StorageSwitch.enabled();
		// Passing null as the third argument leaves the storage items out of the creative section.
		ctx.creativeSection("sophisticated",
				() -> new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE),
				storageEnabled ? BotaniaStorageRegistry::addCreativeTabItems : null);

		// mana capabilities for backpacks and storages, each only when its mod is present
		boolean hasBackpacks = SophisticatedModule.INSTANCE.hasBackpacks();
		boolean hasStorage = SophisticatedModule.INSTANCE.hasStorage();
		ctx.modBus().addListener((RegisterCapabilitiesEvent event) -> {
			if (hasBackpacks) {
				BackpackManaCapability.register(event);
			}
			if (hasStorage) {
				StorageManaCapability.register(event);
			}
		});

		// backpack support: the player mana source, pile charging and, when switched on, the backpack registries
		if (SophisticatedModule.INSTANCE.hasBackpacks()) {
			// The mana source and pile charging need only the backpacks mod, not the backpack
			// switch.
			PlayerManaSources.register(new SophisticatedManaSource());
			// the discharge side of mana piles, charges the player's mana items from discharging piles on an interval
			PileChargeHandler.register();
			if (BackpackSwitch.enabled()) {
				BotaniaBackpackRegistry.register(ctx);
			}
		}

		// storage registries, only when Sophisticated Storage is present and switched on
		if (SophisticatedModule.INSTANCE.hasStorage() && StorageSwitch.enabled()) {
			BotaniaStorageRegistry.register(ctx);
		}
	}

	static void registerClient(ModuleContext ctx) {
		// This always runs, whichever Sophisticated mods are present.
		SophisticatedClient.init(ctx.modBus());
		// backpack client parts only when the backpack side is present and switched on
		if (SophisticatedModule.INSTANCE.hasBackpacks() && BackpackSwitch.enabled()) {
			BotaniaBackpackClient.init(ctx.modBus());
		}
		// storage client parts behind the same kind of gate
		if (SophisticatedModule.INSTANCE.hasStorage() && StorageSwitch.enabled()) {
			BotaniaStorageClient.init(ctx.modBus());
		}
	}
}
