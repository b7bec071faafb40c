// Stand-in for JEI's IRecipeTransferHandler: moves a recipe's ingredients into menus of one class.
package mezz.jei.api.recipe.transfer;

import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public interface IRecipeTransferHandler<C extends AbstractContainerMenu, R> {
    Class<? extends C> getContainerClass();

    /** The menu type to match; empty matches by container class alone. */
    Optional<MenuType<C>> getMenuType();

    RecipeType<R> getRecipeType();

    /**
     * Checks the transfer, and does it when {@code doTransfer} is set; null means it can be (or was) done.
     */
    @Nullable
    IRecipeTransferError transferRecipe(C container, R recipe, IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer);
}
