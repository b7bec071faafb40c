// Stand-in for Minecraft's Recipe: matches an input and makes the result from it; its type is what lookups go by.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input);

    RecipeType<? extends Recipe<T>> getType();

    /** What every recipe kind shares: whether unlocking it shows a toast. */
    record CommonInfo(boolean showNotification) {
    }
}
