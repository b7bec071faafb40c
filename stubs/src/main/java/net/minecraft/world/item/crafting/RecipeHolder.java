// Stand-in for Minecraft's RecipeHolder: a recipe with the id it was loaded under.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
    @Override
    public String toString() {
        return id.location().toString();
    }
}
