/*
 * Holds a petal apothecary recipe. The base class keeps the output and the ingredient list, and
 * this class adds the reagent.
 */
package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A petal apothecary recipe: the ingredients, in any order, plus one reagent give the output.
 */
public class PetalApothecaryRecipe extends IngredientsRecipe {
    private final Ingredient reagent;

    public PetalApothecaryRecipe(ItemStack output, Ingredient reagent, List<Ingredient> ingredients) {
        super(output, ingredients);
        // The reagent reference is stored as passed in. The constructor makes no null check.
        this.reagent = reagent;
    }

    public Ingredient getReagent() {
        return reagent;
    }

    @Override
    public RecipeType<PetalApothecaryRecipe> getType() {
        // Lookups by the mod's petal type find this recipe because it returns that type here.
        return BotaniaRecipeTypes.PETAL_TYPE;
    }
}
