// Stand-in for Minecraft's ShapelessRecipe: a crafting recipe whose ingredients may lie anywhere in the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Sends the recipe as its JSON text in one UTF string, unlike Minecraft, whose stream codec writes
 * each field in binary.
 */
public class ShapelessRecipe implements CraftingRecipe {
    private final Recipe.CommonInfo commonInfo;
    private final CraftingRecipe.CraftingBookInfo bookInfo;
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(Recipe.CommonInfo commonInfo, CraftingRecipe.CraftingBookInfo bookInfo, ItemStack result,
                           List<Ingredient> ingredients) {
        this.commonInfo = commonInfo;
        this.bookInfo = bookInfo;
        this.result = result;
        this.ingredients = List.copyOf(ingredients);
    }

    public Recipe.CommonInfo commonInfo() {
        return commonInfo;
    }

    public CraftingBookCategory category() {
        return bookInfo.category();
    }

    public String group() {
        return bookInfo.group();
    }

    public ItemStack result() {
        return result;
    }

    public List<Ingredient> ingredients() {
        return ingredients;
    }

    /** True when the grid's stacks and the ingredients pair up one to one, in any order. */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            if (!input.getItem(i).isEmpty()) {
                stacks.add(input.getItem(i));
            }
        }
        return stacks.size() == ingredients.size() && pair(stacks, 0, new boolean[ingredients.size()]);
    }

    private boolean pair(List<ItemStack> stacks, int next, boolean[] used) {
        if (next == stacks.size()) {
            return true;
        }
        for (int i = 0; i < ingredients.size(); i++) {
            if (!used[i] && ingredients.get(i).test(stacks.get(next))) {
                used[i] = true;
                if (pair(stacks, next + 1, used)) {
                    return true;
                }
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }

    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return Serializer.INSTANCE;
    }

    /**
     * Reads and writes {@code {category, group, show_notification, ingredients, result}}; an ingredient is an item id or
     * {@code #tag}, a result is {@code {id, count}}.
     */
    public static final class Serializer implements RecipeSerializer<ShapelessRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        private static final Codec<CraftingBookCategory> CATEGORY = Codec.STRING.xmap(
                name -> CraftingBookCategory.valueOf(name.toUpperCase(Locale.ROOT)), category -> category.name().toLowerCase(Locale.ROOT));
        private static final Codec<Ingredient> INGREDIENT = Codec.STRING.comapFlatMap(Serializer::readIngredient, Serializer::writeIngredient);
        private static final Codec<Item> ITEM = BuiltInRegistries.ITEM.byNameCodec();
        private static final MapCodec<ShapelessRecipe> CODEC = new MapCodec<>() {
            @Override
            public <T> DataResult<ShapelessRecipe> decode(DynamicOps<T> ops, T input) {
                try {
                    CraftingBookCategory category = CATEGORY.optionalFieldOf("category", CraftingBookCategory.MISC).decode(ops, input).getOrThrow();
                    String group = Codec.STRING.optionalFieldOf("group", "").decode(ops, input).getOrThrow();
                    boolean notify = Codec.BOOL.optionalFieldOf("show_notification", true).decode(ops, input).getOrThrow();
                    // The list length is not checked here, unlike Minecraft, which requires one to
                    // nine ingredients.
                    List<Ingredient> ingredients = INGREDIENT.listOf().fieldOf("ingredients").decode(ops, input).getOrThrow();
                    T resultJson = ops.get(input, "result").getOrThrow();
                    // The result is read from id and count only, while Minecraft's item stack
                    // codec also reads components.
                    Item item = ITEM.fieldOf("id").decode(ops, resultJson).getOrThrow();
                    int count = Codec.INT.optionalFieldOf("count", 1).decode(ops, resultJson).getOrThrow();
                    return DataResult.success(new ShapelessRecipe(new Recipe.CommonInfo(notify),
                            new CraftingRecipe.CraftingBookInfo(category, group), new ItemStack(item, count), ingredients));
                } catch (IllegalStateException e) {
                    return DataResult.error(e::getMessage);
                }
            }

            @Override
            public <T> DataResult<T> encode(ShapelessRecipe recipe, DynamicOps<T> ops, T prefix) {
                T result = ops.createMap(Stream.of(
                        Pair.of(ops.createString("id"), ops.createString(BuiltInRegistries.ITEM.getKey(recipe.result.getItem()).toString())),
                        Pair.of(ops.createString("count"), ops.createInt(recipe.result.getCount()))));
                return CATEGORY.fieldOf("category").encode(recipe.category(), ops, prefix)
                        .flatMap(map -> Codec.STRING.optionalFieldOf("group", "").encode(recipe.group(), ops, map))
                        .flatMap(map -> Codec.BOOL.optionalFieldOf("show_notification", true).encode(recipe.commonInfo.showNotification(), ops, map))
                        .flatMap(map -> INGREDIENT.listOf().fieldOf("ingredients").encode(recipe.ingredients, ops, map))
                        .flatMap(map -> ops.mergeToMap(map, ops.createString("result"), result));
            }
        };
        /**
         * The stream codec carries the recipe as the JSON text of the map codec in one UTF string,
         * unlike Minecraft, which writes the fields in binary.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> STREAM_CODEC = StreamCodec.of(
                (buffer, recipe) -> buffer.writeUtf(CODEC.codec().encodeStart(JsonOps.INSTANCE, recipe).getOrThrow().toString()),
                buffer -> CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(buffer.readUtf())).getOrThrow());

        private Serializer() {
        }

        @Override
        public MapCodec<ShapelessRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        private static DataResult<Ingredient> readIngredient(String text) {
            if (text.startsWith("#")) {
                return DataResult.success(Ingredient.of(BuiltInRegistries.ITEM.getOrThrow(
                        TagKey.create(Registries.ITEM, Identifier.parse(text.substring(1))))));
            }
            // Only a single item id or a #tag string is read here, while Minecraft also reads an
            // ingredient given as an array of item ids.
            return BuiltInRegistries.ITEM.getOptional(Identifier.parse(text)).map(item -> DataResult.success(Ingredient.of(item)))
                    .orElseGet(() -> DataResult.error(() -> "Unknown item " + text));
        }

        /** An ingredient of one item writes as that item's id. */
        private static String writeIngredient(Ingredient ingredient) {
            List<Holder<Item>> items = ingredient.items().toList();
            if (items.size() != 1) {
                // A tag or several-item ingredient cannot be written here, unlike Minecraft, whose
                // ingredient codec writes a tag as #id and several items as an array.
                throw new IllegalStateException("Only single-item ingredients are written: " + ingredient);
            }
            return BuiltInRegistries.ITEM.getKey(items.get(0).value()).toString();
        }
    }
}
