/*
 * Runs JEI's recipe transfer for Botania station recipes into a Sophisticated storage menu. On the
 * client it checks that the menu holds the upgrade for its StationKind and asks StationTransfer
 * what the recipe needs. It then plans the move against a snapshot of the source slots from the
 * menu and player. A failed plan becomes an error pointing at the missing JEI input slots. A
 * successful plan, when JEI asks for the real transfer, sends a StationTransferPayload so the
 * server carries out the move. The fields are fixed at construction and shared by every call.
 */
package telrira.botania.compat.sophisticated.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;

import telrira.botania.client.integration.jei.JEIRecipeIds;
import telrira.botania.compat.sophisticated.UpgradeSlots;
import telrira.botania.compat.sophisticated.transfer.StationKind;
import telrira.botania.compat.sophisticated.transfer.StationTransfer;
import telrira.botania.compat.sophisticated.transfer.StationTransferPayload;

/**
 * Moves the inputs of a Botania station recipe into the matching upgrade of a storage menu.
 * One handler is registered per storage menu class and station.
 */
public class StationTransferHandler<C extends StorageContainerMenuBase<?>, R extends Recipe<?>> implements IRecipeTransferHandler<C, R> {
    private final IRecipeTransferHandlerHelper helper;
    private final Class<C> menuClass;
    /**
     * Chooses which upgrade to look for and how needs are built. The payload carries its ordinal
     * rather than a name.
     */
    private final StationKind kind;
    private final RecipeType<R> recipeType;

    public StationTransferHandler(IRecipeTransferHandlerHelper helper, Class<C> menuClass, StationKind kind, RecipeType<R> recipeType) {
        this.helper = helper;
        this.menuClass = menuClass;
        this.kind = kind;
        this.recipeType = recipeType;
    }

    @Override
    public Class<? extends C> getContainerClass() {
        return menuClass;
    }

    /**
     * Empty means JEI matches this handler by getContainerClass alone, so the same handler covers
     * every menu of that class.
     */
    @Override
    public Optional<MenuType<C>> getMenuType() {
        return Optional.empty();
    }

    @Override
    public RecipeType<R> getRecipeType() {
        return recipeType;
    }

    @Override
    public IRecipeTransferError transferRecipe(C container, R recipe, IRecipeSlotsView view, Player player, boolean maxTransfer, boolean doTransfer) {
        // Without the station's upgrade, nothing else is checked and the tooltip uses a key
        // specific to the kind.
        Optional<UpgradeContainerBase<?, ?>> upgrade = StationTransfer.find(container, kind);
        if (upgrade.isEmpty())
            return helper.createUserErrorWithTooltip(Component.translatable(kind.missingUpgradeKey()));

        // The server is told the recipe only by this id, so a recipe without one cannot be sent
        // and is reported as an internal error.
        Identifier recipeId = JEIRecipeIds.idOf(recipe);
        if (recipeId == null)
            return helper.createInternalError();

        List<IRecipeSlotView> inputViews = view.getSlotViews(RecipeIngredientRole.INPUT);
        // Only the brewery looks at a container. It takes the item JEI currently displays in the
        // first input view; other kinds, and empty views, use AIR.
        Item preferredContainer = kind == StationKind.BREWERY ? preferredContainer(inputViews) : Items.AIR;
        List<StationTransfer.Need> needs = StationTransfer.needs(kind, recipe, preferredContainer);
        // A null list means the recipe cannot be expressed for this station at all, which is a
        // different case from missing items.
        if (needs == null)
            return helper.createUserErrorWithTooltip(Component.translatable("gui.botania.sophisticated.transfer.invalid"));

        UpgradeSlots upgradeInventory = StationTransfer.inventory(upgrade.get());
        // Marks which of the upgrade's slots the plan may fill, sized to the upgrade inventory.
        boolean[] managedSlots = StationTransfer.managed(kind, needs, upgradeInventory.getSlots());
        List<Slot> sources = StationTransfer.sources(container, player);
        StationTransfer.Plan plan = StationTransfer.plan(needs, StationTransfer.snapshot(sources), upgradeInventory, kind == StationKind.ELVEN_PORTAL, maxTransfer, true, managedSlots);
        if (!plan.ok()) {
            List<IRecipeSlotView> missing = new ArrayList<>();
            // Plan indices refer to input views. Negative or too-large ones are skipped, so
            // missing needs that match no view fall back to the plain tooltip.
            for (int viewIndex : plan.missingViews()) {
                if (viewIndex >= 0 && viewIndex < inputViews.size())
                    missing.add(inputViews.get(viewIndex));
            }

            // Highlight the missing input slots when they map to recipe views;
            // otherwise fall back to a plain tooltip.
            Component tooltip = Component.translatable("gui.botania.sophisticated.transfer.missing");
            return missing.isEmpty() ? helper.createUserErrorWithTooltip(tooltip) : helper.createUserErrorForMissingSlots(tooltip, missing);
        }

        // JEI calls with doTransfer false to decide the button state and true on click. Only the
        // click sends the packet. The preferred container goes as its registry key, which is AIR's
        // key for non-brewery kinds.
        if (doTransfer)
            ClientPacketDistributor.sendToServer(new StationTransferPayload(container.containerId, kind.ordinal(), recipeId, BuiltInRegistries.ITEM.getKey(preferredContainer), maxTransfer));
        // A null result tells JEI the transfer is possible.
        return null;
    }

    private static Item preferredContainer(List<IRecipeSlotView> inputViews) {
        if (inputViews.isEmpty())
            return Items.AIR;
        return inputViews.get(0).getDisplayedItemStack()
                .map(ItemStack::getItem)
                .orElse(Items.AIR);
    }

}
