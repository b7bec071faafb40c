// Stand-in for the viewer's own recipe types (crafting, world interaction): fixed size and slot places.
package cc.cassian.rrv.common.builtin;

import java.util.List;

import cc.cassian.rrv.api.recipe.ReliableClientRecipeType;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record BuiltinRecipeType(Identifier getId, int getDisplayWidth, int getDisplayHeight, List<Rect2i> getSlotAreas)
        implements ReliableClientRecipeType {
    @Override
    public Component getDisplayName() {
        return Component.translatable("rrv.category." + getId.getPath());
    }

    @Override
    public ItemStack getIcon() {
        return ItemStack.EMPTY;
    }

    @Override
    public List<ItemStack> getCraftReferences() {
        return List.of();
    }
}
