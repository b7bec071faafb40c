// Stand-in for JEI's IRecipeTransferError: why a recipe can't be moved into the open menu.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferError {
    Type getType();

    enum Type {
        /** Something went wrong inside; JEI hides the transfer button. */
        INTERNAL,
        /** The player can fix it; JEI shows the message. */
        USER_FACING,
        /** Only shown; the transfer still runs. */
        COSMETIC
    }
}
