// Stand-in for Minecraft's ServerLevel: the server side's level, which also holds the server's recipes.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final RecipeManager recipes;

    public ServerLevel(RegistryAccess registryAccess, RecipeManager recipes) {
        super(false, registryAccess);
        this.recipes = recipes;
    }

    public RecipeManager recipeAccess() {
        return recipes;
    }
}
