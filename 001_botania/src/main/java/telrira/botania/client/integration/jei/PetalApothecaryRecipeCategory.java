/*
 * Lays out a petal apothecary recipe in JEI. The water bucket slot comes first, then the reagent
 * slot, then one slot per ingredient in list order. This puts water at index 0 and the reagent at
 * index 1.
 */
package telrira.botania.client.integration.jei;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import telrira.botania.api.recipe.PetalApothecaryRecipe;

/**
 * Petal apothecary recipes; input slots: the water, the reagent, then the ingredients.
 */
public class PetalApothecaryRecipeCategory implements IRecipeCategory<PetalApothecaryRecipe> {
    public static final RecipeType<PetalApothecaryRecipe> TYPE = RecipeType.create("botania", "petal_apothecary", PetalApothecaryRecipe.class);

    @Override
    public RecipeType<PetalApothecaryRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PetalApothecaryRecipe recipe, IFocusGroup focuses) {
        // The water bucket is a constant display stack, the same for every recipe and not read
        // from the recipe.
        builder.addSlot(RecipeIngredientRole.INPUT).addItemStacks(List.of(new ItemStack(Items.WATER_BUCKET)));
        builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(recipe.getReagent());
        for (Ingredient ingredient : recipe.getIngredients()) {
            // Ingredient slots start at index 2. With three ingredients there are five slots in
            // all: water, reagent and three ingredients.
            builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(ingredient);
        }
    }
}
