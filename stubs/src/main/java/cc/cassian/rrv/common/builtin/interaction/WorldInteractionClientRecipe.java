// Stand-in for RRV's world interaction display: an item used on a block (slots 0 and 1) gives a result (slot 2).
package cc.cassian.rrv.common.builtin.interaction;

import java.util.List;

import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.api.recipe.ReliableClientRecipeType;
import cc.cassian.rrv.common.builtin.BuiltinRecipeType;
import cc.cassian.rrv.common.recipe.inventory.SlotContent;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.Identifier;

public final class WorldInteractionClientRecipe implements ReliableClientRecipe {
    public static final ReliableClientRecipeType TYPE = new BuiltinRecipeType(Identifier.fromNamespaceAndPath("rrv", "world_interaction"),
            96, 36, List.of(new Rect2i(1, 10, 16, 16), new Rect2i(30, 10, 16, 16), new Rect2i(76, 10, 16, 16)));

    private final Identifier id;
    private final List<SlotContent> slots;

    public WorldInteractionClientRecipe(Identifier id, SlotContent target, SlotContent used, SlotContent result) {
        this.id = id;
        this.slots = List.of(target, used, result);
    }

    @Override
    public Identifier getId() {
        return id;
    }

    @Override
    public ReliableClientRecipeType getViewType() {
        return TYPE;
    }

    @Override
    public List<SlotContent> getSlots() {
        return slots;
    }

    @Override
    public boolean isResult(int slot) {
        return slot == 2;
    }
}
