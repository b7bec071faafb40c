package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A mana pool infusion: one input item becomes the output for some mana, on top of the catalyst block if
 * there is one.
 */
public class ManaInfusionRecipe implements BotaniaRecipe {
    private final Ingredient input;
    private final ItemStack output;
    private final int mana;
    @Nullable
    private final StateIngredient catalyst;
    private String group = "";

    public ManaInfusionRecipe(Ingredient input, ItemStack output, int mana, @Nullable StateIngredient catalyst) {
        this.input = input;
        this.output = output;
        this.mana = mana;
        this.catalyst = catalyst;
    }

    /** A recipe of a named group; viewers list recipes of one group together. */
    public ManaInfusionRecipe(Ingredient input, ItemStack output, int mana, @Nullable StateIngredient catalyst, String group) {
        this(input, output, mana, catalyst);
        this.group = group;
    }

    public boolean matches(ItemStack stack) {
        return input.test(stack);
    }

    @Override
    public boolean matches(RecipeInput recipeInput, Level level) {
        return recipeInput.size() > 0 && matches(recipeInput.getItem(0));
    }

    @Override
    public ItemStack assemble(RecipeInput recipeInput) {
        return output.copy();
    }

    @Nullable
    public StateIngredient getRecipeCatalyst() {
        return catalyst;
    }

    public int getManaToConsume() {
        return mana;
    }

    public String group() {
        return group;
    }

    /** The recipe's own output stack (not a copy). */
    public ItemStack getResultItem(RegistryAccess registries) {
        return output;
    }

    public ItemStack getRecipeOutput(RegistryAccess registries, ItemStack input) {
        return output.copy();
    }

    @Override
    public RecipeType<ManaInfusionRecipe> getType() {
        return BotaniaRecipeTypes.MANA_INFUSION_TYPE;
    }

    @Override
    public List<Ingredient> getIngredients() {
        return List.of(input);
    }
}
