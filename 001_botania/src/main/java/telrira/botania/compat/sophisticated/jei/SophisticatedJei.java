/*
 * Connects the Sophisticated Storage and Backpacks integration to JEI through three static entry
 * points. Each one returns early unless SophisticatedModule reports itself available. Subtype
 * registration lets JEI tell Botania barrel and chest stacks apart by a key taken from each stack.
 * Catalyst registration shows each station upgrade item on its Botania recipe category. Transfer
 * registration adds one StationTransferHandler per station for each installed storage menu family.
 * The methods share no state and need no particular call order.
 */
package telrira.botania.compat.sophisticated.jei;

import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.common.gui.BackpackContainer;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedstorage.common.gui.StorageContainerMenu;

import telrira.botania.client.integration.jei.BreweryRecipeCategory;
import telrira.botania.client.integration.jei.ElvenTradeRecipeCategory;
import telrira.botania.client.integration.jei.ManaPoolRecipeCategory;
import telrira.botania.client.integration.jei.PetalApothecaryRecipeCategory;
import telrira.botania.client.integration.jei.RunicAltarRecipeCategory;
import telrira.botania.client.integration.jei.TerrestrialAgglomerationRecipeCategory;
import telrira.botania.compat.sophisticated.SophisticatedItems;
import telrira.botania.compat.sophisticated.SophisticatedModule;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageRegistry;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageStacks;
import telrira.botania.compat.sophisticated.storage.StorageSwitch;
import telrira.botania.compat.sophisticated.transfer.StationKind;

public final class SophisticatedJei {
    /**
     * Static holder only; never instantiated.
     */
    private SophisticatedJei() {
    }

    public static void registerSubtypes(ISubtypeRegistration registry) {
        // Needs the storage part of the module and StorageSwitch as well, unlike the catalyst and
        // transfer paths, because only storage barrels and chests get subtypes here.
        if (!SophisticatedModule.INSTANCE.isAvailable() || !SophisticatedModule.INSTANCE.hasStorage() || !StorageSwitch.enabled())
            return;

        // One interpreter is shared by every item. JEI lists stacks of the same item as separate
        // entries when subtypeKey returns different values for them, so two barrel stacks with
        // different keys show up twice.
        ISubtypeInterpreter<ItemStack> interpreter = new ISubtypeInterpreter<>() {
            @Override
            public Object getSubtypeData(ItemStack stack, UidContext context) {
                return BotaniaStorageStacks.subtypeKey(stack);
            }
        };

        for (BlockItem item : BotaniaStorageRegistry.barrelItems())
            registry.registerSubtypeInterpreter(item, interpreter);
        for (BlockItem item : BotaniaStorageRegistry.chestItems())
            registry.registerSubtypeInterpreter(item, interpreter);
    }

    public static void registerCatalysts(IRecipeCatalystRegistration registry) {
        // Unlike the other entry points, this one also checks isEnabled, and it does not check
        // which container family is installed.
        if (!SophisticatedModule.INSTANCE.isEnabled() || !SophisticatedModule.INSTANCE.isAvailable())
            return;

        // Each upgrade item is shown on the JEI category of the station it stands in for. A new
        // upgrade needs a line here and a matching handler in registerFor.
        registry.addRecipeCatalyst(new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE), ManaPoolRecipeCategory.TYPE);
        registry.addRecipeCatalyst(new ItemStack(SophisticatedItems.RUNIC_ALTAR_UPGRADE), RunicAltarRecipeCategory.TYPE);
        registry.addRecipeCatalyst(new ItemStack(SophisticatedItems.ELVEN_PORTAL_UPGRADE), ElvenTradeRecipeCategory.TYPE);
        registry.addRecipeCatalyst(new ItemStack(SophisticatedItems.BREWERY_UPGRADE), BreweryRecipeCategory.TYPE);
        registry.addRecipeCatalyst(new ItemStack(SophisticatedItems.PETAL_APOTHECARY_UPGRADE), PetalApothecaryRecipeCategory.TYPE);
        registry.addRecipeCatalyst(new ItemStack(SophisticatedItems.TERRA_PLATE_UPGRADE), TerrestrialAgglomerationRecipeCategory.TYPE);
    }

    public static void registerTransfers(IRecipeTransferRegistration registry) {
        if (!SophisticatedModule.INSTANCE.isAvailable())
            return;

        IRecipeTransferHandlerHelper helper = registry.getTransferHelper();
        // JEI picks transfer handlers by container class, so backpack and storage menus each need
        // their own set. With both installed, every category gets two handlers.
        if (SophisticatedModule.INSTANCE.hasBackpacks())
            registerFor(registry, helper, BackpackContainer.class);
        if (SophisticatedModule.INSTANCE.hasStorage())
            registerFor(registry, helper, StorageContainerMenu.class);
    }

    /**
     * Adds one handler per StationKind. The recipe type given to the constructor must be the same
     * one the handler is registered under, or JEI will offer it on the wrong category.
     * MANA_INFUSION pairs with the mana pool category.
     */
    private static <C extends StorageContainerMenuBase<?>> void registerFor(IRecipeTransferRegistration registry, IRecipeTransferHandlerHelper helper, Class<C> menuClass) {
        registry.addRecipeTransferHandler(new StationTransferHandler<>(helper, menuClass, StationKind.RUNIC_ALTAR, RunicAltarRecipeCategory.TYPE), RunicAltarRecipeCategory.TYPE);
        registry.addRecipeTransferHandler(new StationTransferHandler<>(helper, menuClass, StationKind.ELVEN_PORTAL, ElvenTradeRecipeCategory.TYPE), ElvenTradeRecipeCategory.TYPE);
        registry.addRecipeTransferHandler(new StationTransferHandler<>(helper, menuClass, StationKind.BREWERY, BreweryRecipeCategory.TYPE), BreweryRecipeCategory.TYPE);
        registry.addRecipeTransferHandler(new StationTransferHandler<>(helper, menuClass, StationKind.MANA_INFUSION, ManaPoolRecipeCategory.TYPE), ManaPoolRecipeCategory.TYPE);
        registry.addRecipeTransferHandler(new StationTransferHandler<>(helper, menuClass, StationKind.PETAL_APOTHECARY, PetalApothecaryRecipeCategory.TYPE), PetalApothecaryRecipeCategory.TYPE);
        registry.addRecipeTransferHandler(new StationTransferHandler<>(helper, menuClass, StationKind.TERRA_PLATE, TerrestrialAgglomerationRecipeCategory.TYPE), TerrestrialAgglomerationRecipeCategory.TYPE);
    }

}
