package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A runic altar recipe: the ingredients, in any order, plus one reagent give the output for some mana.
 * When it returns runes, the rune ingredients come back after the craft.
 */
public class RunicAltarRecipe implements BotaniaRecipe {
    private final ItemStack output;
    private final Ingredient reagent;
    private final int mana;
    private final boolean returnsRunes;
    private final List<Ingredient> ingredients;

    public RunicAltarRecipe(ItemStack output, Ingredient reagent, int mana, boolean returnsRunes, List<Ingredient> ingredients) {
        this.output = output;
        this.reagent = reagent;
        this.mana = mana;
        this.returnsRunes = returnsRunes;
        this.ingredients = List.copyOf(ingredients);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return BotaniaRecipe.matchesExactly(ingredients, BotaniaRecipe.items(input, 0));
    }

    @Override
    public ItemStack assemble(RecipeInput input) {
        return output.copy();
    }

    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return assemble(input);
    }

    /** The recipe's own output stack (not a copy). */
    public ItemStack getResultItem(RegistryAccess registries) {
        return output;
    }

    public Ingredient getReagent() {
        return reagent;
    }

    public int getManaUsage() {
        return mana;
    }

    public boolean returnsRunes() {
        return returnsRunes;
    }

    @Override
    public RecipeType<RunicAltarRecipe> getType() {
        return BotaniaRecipeTypes.RUNE_TYPE;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return ingredients;
    }
}
