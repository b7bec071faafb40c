// Stand-in for RRV's SlotContent: what one slot of a display shows, cycling through its alternatives.
package cc.cassian.rrv.common.recipe.inventory;

import java.util.ArrayList;
import java.util.List;

import cc.cassian.rrv.common.extra.FluidStack;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/** Empty stacks are dropped, so a slot with nothing to show is empty. */
public final class SlotContent {
    private final List<ItemStack> stacks;
    private final List<FluidStack> fluids;

    private SlotContent(List<ItemStack> stacks, List<FluidStack> fluids) {
        this.stacks = stacks.stream().filter(stack -> !stack.isEmpty()).toList();
        this.fluids = List.copyOf(fluids);
    }

    public static SlotContent of(Ingredient ingredient) {
        return of(ingredient.items().map(holder -> new ItemStack(holder.value())).toList());
    }

    public static SlotContent of(ItemStack stack) {
        return of(List.of(stack));
    }

    public static SlotContent of(List<ItemStack> stacks) {
        return new SlotContent(stacks, List.of());
    }

    public static SlotContent of(FluidStack fluid) {
        return new SlotContent(List.of(), List.of(fluid));
    }

    /** All the alternatives of the given contents in one slot; with none, an empty slot. */
    public static SlotContent of(SlotContent... contents) {
        List<ItemStack> stacks = new ArrayList<>();
        List<FluidStack> fluids = new ArrayList<>();
        for (SlotContent content : contents) {
            stacks.addAll(content.stacks);
            fluids.addAll(content.fluids);
        }
        return new SlotContent(stacks, fluids);
    }

    /** The item forms of the blocks the tag holds now. */
    public static SlotContent ofBlockTag(TagKey<Block> tag) {
        List<ItemStack> stacks = new ArrayList<>();
        for (Holder<Block> block : BuiltInRegistries.BLOCK.getTagOrEmpty(tag)) {
            stacks.add(new ItemStack(block.value()));
        }
        return of(stacks);
    }

    public List<ItemStack> stacks() {
        return stacks;
    }

    public List<FluidStack> fluids() {
        return fluids;
    }

    @Override
    public String toString() {
        return "SlotContent" + stacks + (fluids.isEmpty() ? "" : fluids);
    }
}
