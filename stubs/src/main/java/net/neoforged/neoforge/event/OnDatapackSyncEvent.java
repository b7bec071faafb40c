// Stand-in for NeoForge's OnDatapackSyncEvent: posted on the server when it sends its data to a joining client; listeners name the recipe types to send.
package net.neoforged.neoforge.event;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final Set<RecipeType<?>> recipeTypes = new LinkedHashSet<>();

    public void sendRecipes(RecipeType<?>... types) {
        recipeTypes.addAll(Arrays.asList(types));
    }

    public Set<RecipeType<?>> getRecipeTypesToSync() {
        return Collections.unmodifiableSet(recipeTypes);
    }
}
