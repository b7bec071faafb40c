/*
 * A recipe whose matching hands the ingredient list and the input's items, read from slot 0, to
 * BotaniaRecipe.matchesExactly. It returns a fresh copy of its result and carries a mana cost for
 * the caller to spend. Its type points at the constant that the module registers and syncs.
 */
package telrira.botania.module.botaniaextras.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import telrira.botania.api.recipe.BotaniaRecipe;
import telrira.botania.module.botaniaextras.BotaniaExtrasRecipeTypes;

/**
 * A tree suffusion: the ingredients, in any order, suffuse a sapling into the result for some mana.
 */
public class TreeSuffusionRecipe implements BotaniaRecipe {
    private final List<Ingredient> ingredients;
    private final ItemStack result;
    private final int mana;

    public TreeSuffusionRecipe(List<Ingredient> ingredients, ItemStack result, int mana) {
        // List.copyOf gives an immutable copy, so later changes to the caller's list can't change
        // matching; it throws on a null list or a null element.
        this.ingredients = List.copyOf(ingredients);
        this.result = result;
        this.mana = mana;
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return BotaniaRecipe.matchesExactly(ingredients, BotaniaRecipe.items(input, 0));
    }

    @Override
    public ItemStack assemble(RecipeInput input) {
        // Copied so the caller can change the crafted stack without touching the stored result.
        return result.copy();
    }

    /** The recipe's own result stack (not a copy). */
    public ItemStack getResultItem() {
        return result;
    }

    public int getMana() {
        return mana;
    }

    @Override
    public List<Ingredient> getIngredients() {
        // This is the immutable copy made in the constructor, so callers can't change it.
        return ingredients;
    }

    @Override
    public RecipeType<TreeSuffusionRecipe> getType() {
        return BotaniaExtrasRecipeTypes.TREE_SUFFUSION_TYPE;
    }
}
