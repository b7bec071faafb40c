// Stand-in for Minecraft's RecipeAccess: what a level knows of the recipes (the server's manager holds them all).
package net.minecraft.world.item.crafting;

public interface RecipeAccess {
}
