/*
 * Lays out a botanical brewery recipe in JEI. The first slot cycles through the vessels the recipe
 * accepts, found by asking the recipe for an output with each vessel. One slot follows for each
 * ingredient, in list order.
 */
package telrira.botania.client.integration.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.registry.BotaniaItems;

/**
 * Botanical brewery recipes; input slots: the vessels the brew can go in, then the ingredients.
 */
public class BreweryRecipeCategory implements IRecipeCategory<BotanicalBreweryRecipe> {
    public static final RecipeType<BotanicalBreweryRecipe> TYPE = RecipeType.create("botania", "brewery", BotanicalBreweryRecipe.class);

    @Override
    public RecipeType<BotanicalBreweryRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, BotanicalBreweryRecipe recipe, IFocusGroup focuses) {
        List<ItemStack> vessels = new ArrayList<>();
        for (Item vessel : new Item[] { BotaniaItems.vial, BotaniaItems.flask, BotaniaItems.incenseStick, BotaniaItems.bloodPendant }) {
            // A vessel is listed only when getOutput gives a non-empty stack for it. For example,
            // a recipe with no output for the incense stick leaves the stick out.
            if (!recipe.getOutput(new ItemStack(vessel)).isEmpty()) {
                vessels.add(new ItemStack(vessel));
            }
        }
        // This slot is added even when no vessel qualifies, so the ingredient slots always start
        // at index 1.
        builder.addSlot(RecipeIngredientRole.INPUT).addItemStacks(vessels);
        for (Ingredient ingredient : recipe.getIngredients()) {
            builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(ingredient);
        }
    }
}
