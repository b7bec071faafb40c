package telrira.botania.api.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * An elven portal trade: items that cover the inputs are traded for the outputs. A return recipe hands
 * its inputs back instead of trading them.
 */
public class ElvenTradeRecipe implements BotaniaRecipe {
    private final List<Ingredient> inputs;
    private final List<ItemStack> outputs;
    private final boolean returnRecipe;

    public ElvenTradeRecipe(List<Ingredient> inputs, List<ItemStack> outputs, boolean returnRecipe) {
        this.inputs = List.copyOf(inputs);
        this.outputs = List.copyOf(outputs);
        this.returnRecipe = returnRecipe;
    }

    /**
     * Picks one of the given stacks for each input. Returns the picked stacks (the same objects), or empty
     * if some input finds none. Stacks left over are not part of the trade.
     */
    public Optional<List<ItemStack>> match(List<ItemStack> stacks) {
        return Optional.ofNullable(BotaniaRecipe.assign(inputs, stacks));
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return match(BotaniaRecipe.items(input, 0)).isPresent();
    }

    /** The first output of one trade. */
    @Override
    public ItemStack assemble(RecipeInput input) {
        return outputs.isEmpty() ? ItemStack.EMPTY : outputs.get(0).copy();
    }

    /** Fresh copies of the outputs for one trade of the given inputs. */
    public List<ItemStack> getOutputs(List<ItemStack> inputs) {
        List<ItemStack> result = new ArrayList<>(outputs.size());
        for (ItemStack output : outputs) {
            result.add(output.copy());
        }
        return result;
    }

    /** The outputs as the recipe holds them (not copies). */
    public List<ItemStack> getOutputs() {
        return outputs;
    }

    /** Whether some input accepts the stack. */
    public boolean containsItem(ItemStack stack) {
        for (Ingredient input : inputs) {
            if (input.test(stack)) {
                return true;
            }
        }
        return false;
    }

    public boolean isReturnRecipe() {
        return returnRecipe;
    }

    @Override
    public RecipeType<ElvenTradeRecipe> getType() {
        return BotaniaRecipeTypes.ELVEN_TRADE_TYPE;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return inputs;
    }
}
