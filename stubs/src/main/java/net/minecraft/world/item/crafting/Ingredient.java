// Stand-in for Minecraft's Ingredient: a test that accepts stacks of some items (listed, or the items of a tag).
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final HolderSet<Item> values;

    private Ingredient(HolderSet<Item> values) {
        this.values = values;
    }

    /** The items of a holder set; for a tag's set, the tag's items at the time of each test. */
    public static Ingredient of(HolderSet<Item> values) {
        return new Ingredient(values);
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items));
    }

    public static Ingredient of(Stream<? extends ItemLike> items) {
        return new Ingredient(HolderSet.direct(items.map(item -> (Holder<Item>) item.asItem().builtInRegistryHolder()).toList()));
    }

    public Stream<Holder<Item>> items() {
        return values.stream();
    }

    public boolean acceptsItem(Holder<Item> item) {
        return values.contains(item);
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.isEmpty() && acceptsItem(stack.getItem().builtInRegistryHolder());
    }

    @Override
    public String toString() {
        return "Ingredient" + values;
    }
}
