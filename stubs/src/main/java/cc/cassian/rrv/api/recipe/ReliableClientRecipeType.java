// Stand-in for RRV's recipe type: a tab of the viewer, its size, slot places and the stations shown beside it.
package cc.cassian.rrv.api.recipe;

import java.util.List;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface ReliableClientRecipeType {
    Identifier getId();

    Component getDisplayName();

    /** The tab's icon; empty for the viewer's own tabs, which draw their own. */
    ItemStack getIcon();

    int getDisplayWidth();

    int getDisplayHeight();

    /** Where each slot is drawn, by slot index, in the display's coordinates. */
    List<Rect2i> getSlotAreas();

    /** The blocks or items that make these recipes. */
    List<ItemStack> getCraftReferences();
}
