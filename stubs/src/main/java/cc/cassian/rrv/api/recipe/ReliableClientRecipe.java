// Stand-in for RRV's ReliableClientRecipe: one display the viewer lists, with what each slot of its type shows.
package cc.cassian.rrv.api.recipe;

import java.util.List;

import cc.cassian.rrv.api.client.RecipeScreenContext;
import cc.cassian.rrv.common.recipe.inventory.SlotContent;

import net.minecraft.resources.Identifier;

public interface ReliableClientRecipe {
    Identifier getId();

    ReliableClientRecipeType getViewType();

    /** What each slot shows, by the slot index of the type's slot areas; a slot left unfilled is empty. */
    List<SlotContent> getSlots();

    /** Whether the slot holds what the recipe gives. */
    boolean isResult(int slot);

    /** Whether the viewer draws the plain slot frame under the slot. */
    default boolean hasSlotBackground(int slot) {
        return true;
    }

    /** Draws what the display adds over its slots (textures, bars, text, tooltips). */
    default void renderRecipe(RecipeScreenContext context) {
    }
}
