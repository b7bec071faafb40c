package telrira.botania.api.recipe;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

/**
 * An ore conversion of the orechid family (orechid, orechid ignem, marimorphosis): a block the input accepts
 * becomes one the output accepts. Among the recipes of its type for the same input one is picked by weight;
 * in biomes of the bonus tag the weight grows by the bonus. It works on blocks, so no item input matches it.
 */
public class OrechidRecipe implements Recipe<RecipeInput> {
    private final RecipeType<OrechidRecipe> type;
    private final StateIngredient input;
    private final StateIngredient output;
    private final int weight;
    @Nullable
    private final TagKey<Biome> biomeBonusTag;
    private final int weightBonus;

    public OrechidRecipe(RecipeType<OrechidRecipe> type, StateIngredient input, StateIngredient output, int weight) {
        this(type, input, output, weight, null, 0);
    }

    public OrechidRecipe(RecipeType<OrechidRecipe> type, StateIngredient input, StateIngredient output, int weight,
                         @Nullable TagKey<Biome> biomeBonusTag, int weightBonus) {
        this.type = type;
        this.input = input;
        this.output = output;
        this.weight = weight;
        this.biomeBonusTag = biomeBonusTag;
        this.weightBonus = weightBonus;
    }

    @Override
    public boolean matches(RecipeInput recipeInput, Level level) {
        return false;
    }

    @Override
    public ItemStack assemble(RecipeInput recipeInput) {
        return ItemStack.EMPTY;
    }

    public StateIngredient getInput() {
        return input;
    }

    public StateIngredient getOutput() {
        return output;
    }

    public int getWeight() {
        return weight;
    }

    @Nullable
    public TagKey<Biome> getBiomeBonusTag() {
        return biomeBonusTag;
    }

    public int getWeightBonus() {
        return weightBonus;
    }

    @Override
    public RecipeType<OrechidRecipe> getType() {
        return type;
    }
}
