package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A terrestrial agglomeration plate recipe: the ingredients, in any order, give the output for some mana.
 */
public class TerrestrialAgglomerationRecipe extends IngredientsRecipe {
    private final int mana;

    public TerrestrialAgglomerationRecipe(int mana, ItemStack output, List<Ingredient> ingredients) {
        super(output, ingredients);
        this.mana = mana;
    }

    public int getMana() {
        return mana;
    }

    @Override
    public RecipeType<TerrestrialAgglomerationRecipe> getType() {
        return BotaniaRecipeTypes.TERRA_PLATE_TYPE;
    }
}
