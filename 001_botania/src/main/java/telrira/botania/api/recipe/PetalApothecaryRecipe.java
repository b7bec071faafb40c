package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A petal apothecary recipe: the ingredients, in any order, plus one reagent give the output.
 */
public class PetalApothecaryRecipe implements BotaniaRecipe {
    private final ItemStack output;
    private final Ingredient reagent;
    private final List<Ingredient> ingredients;

    public PetalApothecaryRecipe(ItemStack output, Ingredient reagent, List<Ingredient> ingredients) {
        this.output = output;
        this.reagent = reagent;
        this.ingredients = List.copyOf(ingredients);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return BotaniaRecipe.matchesExactly(ingredients, BotaniaRecipe.items(input, 0));
    }

    @Override
    public ItemStack assemble(RecipeInput input) {
        return output.copy();
    }

    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return assemble(input);
    }

    /** The recipe's own output stack (not a copy). */
    public ItemStack getResultItem(RegistryAccess registries) {
        return output;
    }

    public Ingredient getReagent() {
        return reagent;
    }

    @Override
    public RecipeType<PetalApothecaryRecipe> getType() {
        return BotaniaRecipeTypes.PETAL_TYPE;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return ingredients;
    }
}
