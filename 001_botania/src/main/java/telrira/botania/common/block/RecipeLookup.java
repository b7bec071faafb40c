package telrira.botania.common.block;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * Recipe lookups that work on either side: a client level sees the recipes last seen on the server.
 */
public final class RecipeLookup {
    private RecipeLookup() {
    }

    public static <I extends RecipeInput, T extends Recipe<I>> Collection<RecipeHolder<T>> getAllRecipesFor(@Nullable Level level, RecipeType<T> type) {
        return BotaniaRecipeTypes.getAllRecipesFor(level, type);
    }
}
