/*
 * Shows a terrestrial agglomeration recipe in JEI as one input slot per ingredient, in list order.
 * The recipe's mana cost is not placed in any slot.
 */
package telrira.botania.client.integration.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.world.item.crafting.Ingredient;

import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;

/**
 * Terrestrial agglomeration plate recipes; input slots: the ingredients.
 */
public class TerrestrialAgglomerationRecipeCategory implements IRecipeCategory<TerrestrialAgglomerationRecipe> {
    /**
     * This JEI type, botania:terra_plate, is a separate object from the mod's own terra plate type
     * that the recipe's getType returns.
     */
    public static final RecipeType<TerrestrialAgglomerationRecipe> TYPE = RecipeType.create("botania", "terra_plate", TerrestrialAgglomerationRecipe.class);

    @Override
    public RecipeType<TerrestrialAgglomerationRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, TerrestrialAgglomerationRecipe recipe, IFocusGroup focuses) {
        for (Ingredient ingredient : recipe.getIngredients()) {
            builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(ingredient);
        }
    }
}
