/*
 * Lays out a runic altar recipe in JEI: the reagent first, then one slot per ingredient in list
 * order. These slots do not show the mana cost or whether runes return.
 */
package telrira.botania.client.integration.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.world.item.crafting.Ingredient;

import telrira.botania.api.recipe.RunicAltarRecipe;

/**
 * Runic altar recipes; input slots: the reagent, then the ingredients.
 */
public class RunicAltarRecipeCategory implements IRecipeCategory<RunicAltarRecipe> {
    public static final RecipeType<RunicAltarRecipe> TYPE = RecipeType.create("botania", "runic_altar", RunicAltarRecipe.class);

    @Override
    public RecipeType<RunicAltarRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RunicAltarRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(recipe.getReagent());
        // With four ingredients there are five input slots, and the reagent is at index 0.
        for (Ingredient ingredient : recipe.getIngredients()) {
            builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(ingredient);
        }
    }
}
