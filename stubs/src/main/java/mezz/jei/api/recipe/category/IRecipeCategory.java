// Stand-in for JEI's IRecipeCategory: shows the recipes of one recipe type by laying out their slots.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();

    /** Adds the recipe's slots to the builder, in the order JEI lists them. */
    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);
}
