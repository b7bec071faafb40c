package telrira.botania.api.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A pure daisy conversion: a block in the world that the input accepts becomes the output state. It works on
 * blocks, so no item input matches it.
 */
public class PureDaisyRecipe implements Recipe<RecipeInput> {
    private final StateIngredient input;
    private final BlockState outputState;

    public PureDaisyRecipe(StateIngredient input, BlockState outputState) {
        this.input = input;
        this.outputState = outputState;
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

    public BlockState getOutputState() {
        return outputState;
    }

    @Override
    public RecipeType<PureDaisyRecipe> getType() {
        return BotaniaRecipeTypes.PURE_DAISY_TYPE;
    }
}
