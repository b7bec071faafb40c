/*
 * Shows an elven portal trade in JEI with one input slot per ingredient, in the recipe's list
 * order. No output slot is added here.
 */
package telrira.botania.client.integration.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.world.item.crafting.Ingredient;

import telrira.botania.api.recipe.ElvenTradeRecipe;

/**
 * Elven portal trades; input slots: the inputs.
 */
public class ElvenTradeRecipeCategory implements IRecipeCategory<ElvenTradeRecipe> {
    public static final RecipeType<ElvenTradeRecipe> TYPE = RecipeType.create("botania", "elven_trade", ElvenTradeRecipe.class);

    @Override
    public RecipeType<ElvenTradeRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ElvenTradeRecipe recipe, IFocusGroup focuses) {
        // An empty ingredient list gives an entry with no slots at all.
        for (Ingredient ingredient : recipe.getIngredients()) {
            builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(ingredient);
        }
    }
}
