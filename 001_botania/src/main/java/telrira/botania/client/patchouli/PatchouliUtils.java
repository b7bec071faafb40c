package telrira.botania.client.patchouli;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import telrira.botania.common.block.RecipeLookup;

/**
 * Helpers for the lexicon's Patchouli pages.
 */
public final class PatchouliUtils {
    private PatchouliUtils() {
    }

    /** The recipe of the type with this id, or null when there is none. */
    @Nullable
    public static <I extends RecipeInput, T extends Recipe<I>> RecipeHolder<T> getRecipeHolder(Level level, RecipeType<T> type, Identifier id) {
        for (RecipeHolder<T> holder : RecipeLookup.getAllRecipesFor(level, type)) {
            if (holder.id().identifier().equals(id)) {
                return holder;
            }
        }
        return null;
    }
}
