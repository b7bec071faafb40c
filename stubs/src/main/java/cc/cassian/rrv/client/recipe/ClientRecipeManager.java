// Stand-in for RRV's ClientRecipeManager: the recipes the client received from the server, by type.
package cc.cassian.rrv.client.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

public final class ClientRecipeManager {
    public static final ClientRecipeManager INSTANCE = new ClientRecipeManager();

    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    private ClientRecipeManager() {
    }

    /** Replaces the held recipes, as a recipe sync from the server does. */
    public void setRecipes(Iterable<? extends RecipeHolder<?>> received) {
        recipes.clear();
        received.forEach(recipes::add);
    }

    /** The held recipes of the type, in the order received. */
    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<RecipeHolder<T>> getRecipesForType(RecipeType<T> type) {
        List<RecipeHolder<T>> found = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes) {
            if (holder.value().getType() == type) {
                found.add((RecipeHolder<T>) holder);
            }
        }
        return found;
    }
}
