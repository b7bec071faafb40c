/*
 * Shows a mana infusion in JEI as a single input slot holding the recipe's first ingredient.
 */
package telrira.botania.client.integration.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import telrira.botania.api.recipe.ManaInfusionRecipe;

/**
 * Mana pool infusions; the input is the only input slot.
 */
public class ManaPoolRecipeCategory implements IRecipeCategory<ManaInfusionRecipe> {
    public static final RecipeType<ManaInfusionRecipe> TYPE = RecipeType.create("botania", "mana_pool", ManaInfusionRecipe.class);

    @Override
    public RecipeType<ManaInfusionRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ManaInfusionRecipe recipe, IFocusGroup focuses) {
        // Reads element 0 only, so further ingredients are not shown. An empty list throws here.
        builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(recipe.getIngredients().get(0));
    }
}
