/*
 * Exposes a shapeless recipe's common info, result and ingredients through static getters, and
 * builds serializers for subclasses of ShapelessRecipe by reusing the vanilla shapeless codecs.
 * Decoding reads a plain shapeless recipe and hands it to the wrapper; encoding passes the
 * subclass object to the vanilla encoder as it is, since it already is a ShapelessRecipe.
 */
package telrira.botania.common.crafting.recipe;

import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

/**
 * Helpers for recipes that wrap a vanilla shapeless recipe.
 */
public final class RecipeUtils {
    private RecipeUtils() {
    }

    public static Recipe.CommonInfo commonInfo(ShapelessRecipe recipe) {
        return recipe.commonInfo();
    }

    public static ItemStack result(ShapelessRecipe recipe) {
        return recipe.result();
    }

    public static List<Ingredient> ingredients(ShapelessRecipe recipe) {
        return recipe.ingredients();
    }

    /** A serializer that reads and writes a shapeless recipe and wraps what it reads. */
    public static <T extends ShapelessRecipe> RecipeSerializer<T> shapelessWrapper(Function<ShapelessRecipe, T> wrapper) {
        RecipeSerializer<ShapelessRecipe> shapeless = ShapelessRecipe.Serializer.INSTANCE;
        // xmap needs both directions: the wrapper turns decoded recipes into T, and the identity
        // lambda upcasts T back for encoding.
        MapCodec<T> codec = shapeless.codec().xmap(wrapper, recipe -> recipe);
        // map does the same for the network stream codec.
        StreamCodec<RegistryFriendlyByteBuf, T> streamCodec = shapeless.streamCodec().map(wrapper, recipe -> recipe);
        // Both codecs are built once above, and the returned serializer hands out those same
        // objects on every call.
        return new RecipeSerializer<>() {
            @Override
            public MapCodec<T> codec() {
                return codec;
            }

            @Override
            public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
                return streamCodec;
            }
        };
    }
}
