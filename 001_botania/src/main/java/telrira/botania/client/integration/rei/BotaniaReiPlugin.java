/*
 * Feeds REI the mod's station recipes from the client level's recipe map. registerDisplays wraps
 * each recipe in a BotaniaReiDisplay that carries its category and id, and it splits each brewery
 * recipe into one display per vessel. Item comparators, workstations and transfer handlers go
 * wholly to SophisticatedRei, with each hook passing its registry straight on.
 */
package telrira.botania.client.integration.rei;

import java.util.List;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandlerRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.comparison.ItemComparatorRegistry;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;

import telrira.botania.api.recipe.BotaniaRecipe;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.compat.sophisticated.rei.SophisticatedRei;
import telrira.botania.registry.BotaniaItems;
import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * The mod's REI client plugin: displays of the station recipes the client knows, and the Sophisticated compat's
 * comparators, workstations and transfer handler.
 */
public class BotaniaReiPlugin implements REIClientPlugin {
    @Override
    public void registerItemComparators(ItemComparatorRegistry registry) {
        SophisticatedRei.registerComparators(registry);
    }

    @Override
    public void registerCategories(CategoryRegistry registry) {
        // This hook adds nothing itself and only passes the registry on for the compat's
        // workstations.
        SophisticatedRei.registerWorkstations(registry);
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        // One recipe map serves every type below, so all displays come from the same level's
        // recipes.
        RecipeMap recipes = BotaniaRecipeTypes.recipeMap(Minecraft.getInstance().level);
        addAll(registry, recipes, BotaniaRecipeTypes.MANA_INFUSION_TYPE, BotaniaReiCategories.MANA_INFUSION);
        addAll(registry, recipes, BotaniaRecipeTypes.RUNE_TYPE, BotaniaReiCategories.RUNIC_ALTAR);
        addAll(registry, recipes, BotaniaRecipeTypes.ELVEN_TRADE_TYPE, BotaniaReiCategories.ELVEN_TRADE);
        addAll(registry, recipes, BotaniaRecipeTypes.PETAL_TYPE, BotaniaReiCategories.PETAL_APOTHECARY);
        addAll(registry, recipes, BotaniaRecipeTypes.TERRA_PLATE_TYPE, BotaniaReiCategories.TERRESTRIAL_AGGLOMERATION);
        // One brewery display per vessel the brew goes into.
        for (RecipeHolder<BotanicalBreweryRecipe> holder : recipes.byType(BotaniaRecipeTypes.BREW_TYPE)) {
            // Each recipe tries the four vessels in this order and gets one display per vessel
            // that gives a non-empty stack from getOutput, so a brew that fits only the vial and
            // the flask yields two displays.
            for (Item vessel : new Item[] { BotaniaItems.vial, BotaniaItems.flask, BotaniaItems.incenseStick, BotaniaItems.bloodPendant }) {
                if (!holder.value().getOutput(new ItemStack(vessel)).isEmpty()) {
                    Identifier vesselId = BuiltInRegistries.ITEM.getKey(vessel);
                    // The vessel's namespace and path keep the locations distinct: recipe ns:brew
                    // with vessel ns2:cup becomes ns:brew/ns2/cup.
                    Identifier location = holder.id().location().withSuffix("/" + vesselId.getNamespace() + "/" + vesselId.getPath());
                    // The vessel goes along as the display's only extra entry.
                    registry.add(new BotaniaReiDisplay(BotaniaReiCategories.BOTANICAL_BREWERY, location, List.of(EntryIngredient.of(EntryStacks.of(vessel)))));
                }
            }
        }
    }

    /**
     * Every recipe of the type becomes one display at its unchanged recipe id with no extras, and
     * T ties the type to its holders.
     */
    private static <T extends BotaniaRecipe> void addAll(DisplayRegistry registry, RecipeMap recipes, RecipeType<T> type, CategoryIdentifier<BotaniaReiDisplay> category) {
        for (RecipeHolder<T> holder : recipes.byType(type)) {
            registry.add(new BotaniaReiDisplay(category, holder.id().location(), List.of()));
        }
    }

    @Override
    public void registerTransferHandlers(TransferHandlerRegistry registry) {
        SophisticatedRei.registerTransfers(registry);
    }
}
