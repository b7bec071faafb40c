/*
 * Base for station recipes that match when the non-empty input items pair off one to one with the
 * ingredients, in any order. Each match yields a copy of one fixed output.
 */
package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;

/**
 * A station recipe whose ingredients, in any order and with nothing left over, give one output.
 */
public abstract class IngredientsRecipe implements BotaniaRecipe {
    private final ItemStack output;
    private final List<Ingredient> ingredients;

    /**
     * The ingredients are copied into an unmodifiable list, but the output stack is kept as given,
     * so later changes to that stack change the recipe.
     */
    protected IngredientsRecipe(ItemStack output, List<Ingredient> ingredients) {
        this.output = output;
        this.ingredients = List.copyOf(ingredients);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        // Empty slots are skipped, and nothing may be left over. For example, ingredients a and b
        // fail against items a, b and c on size alone.
        return BotaniaRecipe.matchesExactly(ingredients, BotaniaRecipe.items(input, 0));
    }

    @Override
    public ItemStack assemble(RecipeInput input) {
        // Returns a copy, so a caller that changes the result leaves the recipe's own output
        // untouched.
        return output.copy();
    }

    /**
     * The registries argument is ignored, so this gives the same result as the one-argument form.
     */
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return assemble(input);
    }

    /** The recipe's own output stack (not a copy). */
    public ItemStack getResultItem(RegistryAccess registries) {
        return output;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return ingredients;
    }
}
