// Stand-in for RRV's crafting display: up to nine inputs in a 3x3 grid (slots 0-8) and the result (slot 9).
package cc.cassian.rrv.common.builtin.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.api.recipe.ReliableClientRecipeType;
import cc.cassian.rrv.common.builtin.BuiltinRecipeType;
import cc.cassian.rrv.common.recipe.inventory.SlotContent;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class CraftingClientRecipe implements ReliableClientRecipe {
    public static final int RESULT_SLOT = 9;
    public static final ReliableClientRecipeType TYPE = new BuiltinRecipeType(Identifier.fromNamespaceAndPath("rrv", "crafting"),
            116, 54, areas());

    private final Identifier id;
    private final List<SlotContent> slots;

    private CraftingClientRecipe(Identifier id, List<SlotContent> slots) {
        this.id = id;
        this.slots = slots;
    }

    private static List<Rect2i> areas() {
        List<Rect2i> areas = new ArrayList<>();
        for (int i = 0; i < RESULT_SLOT; i++) {
            areas.add(new Rect2i(1 + i % 3 * 18, 1 + i / 3 * 18, 16, 16));
        }
        areas.add(new Rect2i(95, 19, 16, 16));
        return areas;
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
        return slot == RESULT_SLOT;
    }

    public static final class Builder {
        private final Identifier id;
        private final SlotContent[] inputs;
        private SlotContent result = SlotContent.of();

        /** A shapeless display: the inputs fill the grid in order. */
        public Builder(Identifier id, SlotContent[] inputs) {
            if (inputs.length > RESULT_SLOT) {
                throw new IllegalArgumentException("A crafting display takes at most 9 inputs, got " + inputs.length);
            }
            this.id = id;
            this.inputs = inputs.clone();
        }

        public Builder setResult(ItemStack result) {
            return setResult(SlotContent.of(result));
        }

        public Builder setResult(SlotContent result) {
            this.result = result;
            return this;
        }

        public CraftingClientRecipe build() {
            List<SlotContent> slots = new ArrayList<>(Arrays.asList(inputs));
            while (slots.size() < RESULT_SLOT) {
                slots.add(SlotContent.of());
            }
            slots.add(result);
            return new CraftingClientRecipe(id, List.copyOf(slots));
        }
    }
}
