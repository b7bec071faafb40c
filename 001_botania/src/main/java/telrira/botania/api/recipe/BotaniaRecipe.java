package telrira.botania.api.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;

import org.jetbrains.annotations.Nullable;

/**
 * A recipe of one of the mod's crafting stations.
 */
public interface BotaniaRecipe extends Recipe<RecipeInput> {
    /** The ingredients, one item each. */
    List<Ingredient> getIngredients();

    /** The non-empty items of the input from {@code from} on. */
    static List<ItemStack> items(RecipeInput input, int from) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = from; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (!stack.isEmpty()) {
                items.add(stack);
            }
        }
        return items;
    }

    /**
     * Gives each ingredient its own stack among {@code stacks}, in any order. Returns the chosen stacks
     * (the same objects, in ingredient order), or null if some ingredient finds none.
     */
    @Nullable
    static List<ItemStack> assign(List<Ingredient> ingredients, List<ItemStack> stacks) {
        ItemStack[] chosen = new ItemStack[ingredients.size()];
        boolean[] used = new boolean[stacks.size()];
        return assign(ingredients, stacks, 0, chosen, used) ? List.of(chosen) : null;
    }

    private static boolean assign(List<Ingredient> ingredients, List<ItemStack> stacks, int next, ItemStack[] chosen, boolean[] used) {
        if (next == ingredients.size()) {
            return true;
        }
        Ingredient ingredient = ingredients.get(next);
        for (int i = 0; i < stacks.size(); i++) {
            if (!used[i] && ingredient.test(stacks.get(i))) {
                used[i] = true;
                chosen[next] = stacks.get(i);
                if (assign(ingredients, stacks, next + 1, chosen, used)) {
                    return true;
                }
                used[i] = false;
            }
        }
        return false;
    }

    /** The items match the ingredients one to one, with no item left over. */
    static boolean matchesExactly(List<Ingredient> ingredients, List<ItemStack> stacks) {
        return stacks.size() == ingredients.size() && assign(ingredients, stacks) != null;
    }
}
