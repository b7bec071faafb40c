// Stand-in for Minecraft's ServerLevel: the server side's level, which also holds the server's recipes.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;

public class ServerLevel extends Level {
    private final RecipeManager recipes;

    public ServerLevel(RegistryAccess registryAccess, RecipeManager recipes) {
        super(false, registryAccess);
        this.recipes = recipes;
        // The server posts this once the level has loaded.
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(this));
    }

    public RecipeManager recipeAccess() {
        return recipes;
    }
}
