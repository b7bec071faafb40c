// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<CraftingRecipe> getType() {
        return RecipeType.CRAFTING;
    }

    /** Where the recipe book shows the recipe: its tab and the group it is shown with. */
    record CraftingBookInfo(CraftingBookCategory category, String group) {
    }
}
