// Stand-in for JEI's IRecipeLayoutBuilder: collects the slots a category lays a recipe out in (positions are drawing only, left out).
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role);
}
