/*
 * Registers the REI client hooks for the Sophisticated Storage integration: item comparators for
 * Botania barrel and chest items, the station upgrades as workstations of the matching Botania
 * recipe categories, and the upgrade transfer handler. Each method is a static hook that REI's
 * registries pass in, and each checks its own module state first.
 */
package telrira.botania.compat.sophisticated.rei;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandlerRegistry;
import me.shedaniel.rei.api.common.entry.comparison.ItemComparatorRegistry;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.world.item.BlockItem;

import telrira.botania.client.integration.rei.BotaniaReiCategories;
import telrira.botania.compat.sophisticated.SophisticatedItems;
import telrira.botania.compat.sophisticated.SophisticatedModule;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageRegistry;
import telrira.botania.compat.sophisticated.storage.StorageSwitch;

public final class SophisticatedRei {
    private SophisticatedRei() {}

    public static void registerComparators(ItemComparatorRegistry registry) {
        // Comparators need the module to be available, to have storage, and the storage switch to
        // be on; if any check fails, nothing is registered.
        if (!SophisticatedModule.INSTANCE.isAvailable() || !SophisticatedModule.INSTANCE.hasStorage() || !StorageSwitch.enabled()) {
            return;
        }
        // Registering by components makes REI tell stacks of the same barrel or chest item apart
        // by their data components.
        for (BlockItem item : BotaniaStorageRegistry.barrelItems()) {
            registry.registerComponents(item);
        }
        for (BlockItem item : BotaniaStorageRegistry.chestItems()) {
            registry.registerComponents(item);
        }
    }

    public static void registerWorkstations(CategoryRegistry registry) {
        // Workstations need only the module to be enabled and available, not the storage checks
        // used for comparators.
        if (!SophisticatedModule.INSTANCE.isEnabled() || !SophisticatedModule.INSTANCE.isAvailable()) {
            return;
        }
        registry.addWorkstations(BotaniaReiCategories.MANA_INFUSION, EntryStacks.of(SophisticatedItems.MANA_PILE_UPGRADE));
        registry.addWorkstations(BotaniaReiCategories.RUNIC_ALTAR, EntryStacks.of(SophisticatedItems.RUNIC_ALTAR_UPGRADE));
        registry.addWorkstations(BotaniaReiCategories.ELVEN_TRADE, EntryStacks.of(SophisticatedItems.ELVEN_PORTAL_UPGRADE));
        registry.addWorkstations(BotaniaReiCategories.BOTANICAL_BREWERY, EntryStacks.of(SophisticatedItems.BREWERY_UPGRADE));
        registry.addWorkstations(BotaniaReiCategories.PETAL_APOTHECARY, EntryStacks.of(SophisticatedItems.PETAL_APOTHECARY_UPGRADE));
        registry.addWorkstations(BotaniaReiCategories.TERRESTRIAL_AGGLOMERATION, EntryStacks.of(SophisticatedItems.TERRA_PLATE_UPGRADE));
    }

    public static void registerTransfers(TransferHandlerRegistry registry) {
        // The handler is registered with no checks here, because it declines by itself for any
        // menu or display it does not handle.
        registry.register(new StationReiTransferHandler());
    }
}
