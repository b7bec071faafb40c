package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewContainer;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A botanical brewery recipe: a brew container that can hold the brew in the first slot and the
 * ingredients, in any order, in the others give the brew in that container.
 */
public class BotanicalBreweryRecipe implements BotaniaRecipe {
    private final Brew brew;
    private final List<Ingredient> ingredients;

    public BotanicalBreweryRecipe(Brew brew, List<Ingredient> ingredients) {
        this.brew = brew;
        this.ingredients = List.copyOf(ingredients);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return input.size() > 0 && !getOutput(input.getItem(0)).isEmpty()
                && BotaniaRecipe.matchesExactly(ingredients, BotaniaRecipe.items(input, 1));
    }

    /** The vessel in the first slot, filled with this brew. */
    @Override
    public ItemStack assemble(RecipeInput input) {
        return input.size() > 0 ? getOutput(input.getItem(0)) : ItemStack.EMPTY;
    }

    public Brew getBrew() {
        return brew;
    }

    /** The vessel filled with this brew, or an empty stack if the vessel can't hold it. */
    public ItemStack getOutput(ItemStack vessel) {
        return vessel.getItem() instanceof BrewContainer container ? container.getItemForBrew(brew, vessel) : ItemStack.EMPTY;
    }

    @Override
    public RecipeType<BotanicalBreweryRecipe> getType() {
        return BotaniaRecipeTypes.BREW_TYPE;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return ingredients;
    }
}
