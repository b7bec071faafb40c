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
 * A terrestrial agglomeration plate recipe: the ingredients, in any order, give the output for some mana.
 */
public class TerrestrialAgglomerationRecipe implements BotaniaRecipe {
    private final int mana;
    private final ItemStack output;
    private final List<Ingredient> ingredients;

    public TerrestrialAgglomerationRecipe(int mana, ItemStack output, List<Ingredient> ingredients) {
        this.mana = mana;
        this.output = output;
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

    public int getMana() {
        return mana;
    }

    @Override
    public RecipeType<TerrestrialAgglomerationRecipe> getType() {
        return BotaniaRecipeTypes.TERRA_PLATE_TYPE;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return ingredients;
    }
}
