// Stand-in for JEI's IRecipeSlotsView: the slots of a laid-out recipe.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotsView {
    /** The slots of this role, in the order the category added them. */
    List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role);
}
