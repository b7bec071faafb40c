/*
 * Wraps an already parsed shapeless recipe, rebuilding it under the equipment crafting-book
 * category, and copies armor data onto the result when it is assembled. The static serializer
 * builds each instance from a plain ShapelessRecipe through the constructor. getSerializer returns
 * that same serializer, so the recipe is written and read back as this type.
 */
package telrira.botania.integration.thaumaturge;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

import org.jetbrains.annotations.NotNull;

import telrira.botania.common.crafting.recipe.RecipeUtils;
import telrira.botania.common.item.equipment.armor.manasteel.ManasteelArmorItem;

/**
 * Shapeless recipe that carries the component patch of the first Manasteel-armor input
 * with a non-empty patch over to the result.
 */
public class HelmRevealingRecipe extends ShapelessRecipe {
    public HelmRevealingRecipe(final ShapelessRecipe compose) {
        // Shared info, result and ingredients come from the wrapped recipe through RecipeUtils,
        // and the group is reused. Only the book category is fixed to equipment.
        super(RecipeUtils.commonInfo(compose),
                new CraftingRecipe.CraftingBookInfo(CraftingBookCategory.EQUIPMENT, compose.group()),
                RecipeUtils.result(compose),
                RecipeUtils.ingredients(compose)
        );
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingInput inv) {
        ItemStack out = super.assemble(inv);
        // Slots are scanned in index order and the loop stops at the first match, so when several
        // armor pieces qualify only the lowest slot's patch is applied. With no match the plain
        // shapeless output is returned.
        for (int i = 0; i < inv.size(); i++) {
            final var stack = inv.getItem(i);
            if (stack.getItem() instanceof ManasteelArmorItem && !stack.getComponentsPatch().isEmpty()) {
                out.applyComponents(stack.getComponentsPatch());
                break;
            }
        }
        return out;
    }

    @Override
    public @NotNull RecipeSerializer<ShapelessRecipe> getSerializer() {
        // The cast goes through Object because the generic types differ, while the inherited
        // signature demands a RecipeSerializer of ShapelessRecipe.
        return (RecipeSerializer<ShapelessRecipe>) (Object) SERIALIZER;
    }

    public static final RecipeSerializer<HelmRevealingRecipe> SERIALIZER = RecipeUtils.shapelessWrapper(HelmRevealingRecipe::new);

}
