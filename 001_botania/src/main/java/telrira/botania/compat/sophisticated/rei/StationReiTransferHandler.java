/*
 * Moves ingredients for a Botania REI display from an open Sophisticated storage menu into the
 * matching station upgrade. It takes the station kind from the display's category, finds that
 * upgrade in the menu, and gets the recipe from the display's location. It then works out the
 * needed items and plans the move from the menu and player slots. Only when REI actually crafts
 * does it send the server a payload naming the menu, kind, recipe, vessel and stacking mode.
 */
package telrira.botania.compat.sophisticated.rei;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.client.registry.transfer.TransferHandler;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;

import org.jetbrains.annotations.Nullable;

import telrira.botania.client.integration.rei.BotaniaReiCategories;
import telrira.botania.client.integration.rei.BotaniaReiDisplay;
import telrira.botania.compat.sophisticated.UpgradeSlots;
import telrira.botania.compat.sophisticated.transfer.StationKind;
import telrira.botania.compat.sophisticated.transfer.StationTransfer;
import telrira.botania.compat.sophisticated.transfer.StationTransferPayload;
import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * REI transfer handler: checks that a Botania display's ingredients can be moved from the open storage menu
 * into the matching station upgrade, and asks the server to do it via a payload.
 */
public class StationReiTransferHandler implements TransferHandler {
    @Override
    public TransferHandler.Result handle(TransferHandler.Context context) {
        if (!(context.getMenu() instanceof StorageContainerMenuBase<?> menu)
                || !(context.getDisplay() instanceof BotaniaReiDisplay display)) {
            // Not applicable lets REI try other handlers for non-storage menus or non-Botania
            // displays.
            return TransferHandler.Result.createNotApplicable();
        }
        StationKind kind = kindOf(display);
        LocalPlayer player = context.getMinecraft().player;
        if (kind == null || player == null || player.level() == null) {
            return TransferHandler.Result.createNotApplicable();
        }

        Optional<UpgradeContainerBase<?, ?>> container = StationTransfer.find(menu, kind);
        if (container.isEmpty()) {
            // Blocking further handling shows the missing-upgrade message instead of letting
            // another handler answer.
            return TransferHandler.Result.createFailed(Component.translatable(kind.missingUpgradeKey())).blocksFurtherHandling();
        }
        // Only brewery recipes depend on a vessel; other kinds carry AIR, whose registry id still
        // goes into the payload.
        Item containerReagent = kind == StationKind.BREWERY ? containerItem(display) : Items.AIR;
        Identifier recipeId = recipeId(display, kind, containerReagent);
        if (recipeId == null) {
            return TransferHandler.Result.createNotApplicable();
        }

        // The recipe is looked up by key in the player's level; a null result becomes an empty
        // Optional.
        Optional<RecipeHolder<?>> resolved = Optional.ofNullable(BotaniaRecipeTypes.recipeMap(player.level()).byKey(ResourceKey.create(Registries.RECIPE, recipeId)));
        // Rejects an id that resolves to a recipe this station kind cannot run.
        if (resolved.isEmpty() || !kind.acceptsRecipe(resolved.get().value())) {
            return TransferHandler.Result.createNotApplicable();
        }
        List<StationTransfer.Need> needs = StationTransfer.needs(kind, resolved.get().value(), containerReagent);
        if (needs == null) {
            return TransferHandler.Result.createFailed(Component.translatable("gui.botania.sophisticated.transfer.invalid")).blocksFurtherHandling();
        }

        UpgradeSlots target = StationTransfer.inventory(container.get());
        // The managed-slot flags are sized to the upgrade's slot count and mark the slots the plan
        // may fill.
        boolean[] managedSlots = StationTransfer.managed(kind, needs, target.getSlots());
        List<Slot> sources = StationTransfer.sources(menu, player);
        // The plan checks the needs against a snapshot of the source slots. It also gets whether
        // the kind is the elven portal and whether REI asks for stacked crafting.
        StationTransfer.Plan plan = StationTransfer.plan(needs, StationTransfer.snapshot(sources), target,
                kind == StationKind.ELVEN_PORTAL, context.isStackedCrafting(), true, managedSlots);
        if (!plan.ok()) {
            return TransferHandler.Result.createFailed(Component.translatable("gui.botania.sophisticated.transfer.missing")).blocksFurtherHandling();
        }
        // REI also calls handle just to check whether a transfer is possible; the payload goes out
        // only on a real craft.
        if (context.isActuallyCrafting()) {
            ClientPacketDistributor.sendToServer(new StationTransferPayload(
                    menu.containerId, kind.ordinal(), recipeId,
                    BuiltInRegistries.ITEM.getKey(containerReagent), context.isStackedCrafting()));
        }
        return TransferHandler.Result.createSuccessful().blocksFurtherHandling();
    }

    @Nullable
    private static StationKind kindOf(BotaniaReiDisplay display) {
        // Maps the six Botania categories to station kinds; any other category gives null, which
        // the caller treats as not applicable.
        if (display.getCategoryIdentifier().equals(BotaniaReiCategories.RUNIC_ALTAR)) return StationKind.RUNIC_ALTAR;
        if (display.getCategoryIdentifier().equals(BotaniaReiCategories.ELVEN_TRADE)) return StationKind.ELVEN_PORTAL;
        if (display.getCategoryIdentifier().equals(BotaniaReiCategories.BOTANICAL_BREWERY)) return StationKind.BREWERY;
        if (display.getCategoryIdentifier().equals(BotaniaReiCategories.PETAL_APOTHECARY)) return StationKind.PETAL_APOTHECARY;
        if (display.getCategoryIdentifier().equals(BotaniaReiCategories.TERRESTRIAL_AGGLOMERATION)) return StationKind.TERRA_PLATE;
        if (display.getCategoryIdentifier().equals(BotaniaReiCategories.MANA_INFUSION)) return StationKind.MANA_INFUSION;
        return null;
    }

    /** The first item among the display's extras; for a brewery display, its vessel. */
    private static Item containerItem(BotaniaReiDisplay display) {
        // With no item among the extras, AIR is returned. A brewery display then resolves only if
        // its path ends with the air item's id.
        for (EntryIngredient extra : display.extras()) {
            for (EntryStack<?> entry : extra) {
                if (entry.getValue() instanceof ItemStack stack) {
                    return stack.getItem();
                }
            }
        }
        return Items.AIR;
    }

    @Nullable
    private static Identifier recipeId(BotaniaReiDisplay display, StationKind kind, Item containerReagent) {
        // A display without a location cannot be tied to a recipe, so null is returned.
        Identifier displayLocation = display.getDisplayLocation().orElse(null);
        if (displayLocation == null) return null;
        if (kind == StationKind.BREWERY) {
            // Brewery display ids end with the vessel's id; strip it to get the recipe id.
            Identifier vessel = BuiltInRegistries.ITEM.getKey(containerReagent);
            String containerPath = "/" + vessel.getNamespace() + "/" + vessel.getPath();
            if (!displayLocation.getPath().endsWith(containerPath)) return null;
            // Example: vessel minecraft:glass_bottle gives suffix "/minecraft/glass_bottle", so
            // path "brew/speed/minecraft/glass_bottle" becomes "brew/speed" in the display's
            // namespace.
            return Identifier.fromNamespaceAndPath(displayLocation.getNamespace(), displayLocation.getPath().substring(0, displayLocation.getPath().length() - containerPath.length()));
        }
        return displayLocation;
    }
}
