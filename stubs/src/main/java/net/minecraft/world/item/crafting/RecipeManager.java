// Stand-in for Minecraft's RecipeManager: the server's loaded recipes; the host or a test puts them in with replaceRecipes.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager implements RecipeAccess {
    private RecipeMap recipes = RecipeMap.EMPTY;

    /** Replaces every loaded recipe, as a data reload does. */
    public void replaceRecipes(Iterable<RecipeHolder<?>> loaded) {
        this.recipes = RecipeMap.create(loaded);
    }

    public RecipeMap recipeMap() {
        return recipes;
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes.values();
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(recipes.byKey(key));
    }

    /** The first recipe of the type that matches the input. */
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.getRecipesFor(type, input, level).findFirst();
    }
}
