package telrira.botania.api.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A runic altar recipe: the ingredients, in any order, plus one reagent give the output for some mana.
 * When it returns runes, the rune ingredients come back after the craft.
 */
public class RunicAltarRecipe extends IngredientsRecipe {
    private final Ingredient reagent;
    private final int mana;
    private final boolean returnsRunes;

    public RunicAltarRecipe(ItemStack output, Ingredient reagent, int mana, boolean returnsRunes, List<Ingredient> ingredients) {
        super(output, ingredients);
        this.reagent = reagent;
        this.mana = mana;
        this.returnsRunes = returnsRunes;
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
}
