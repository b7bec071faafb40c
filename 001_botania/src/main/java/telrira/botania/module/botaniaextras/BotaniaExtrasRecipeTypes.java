/*
 * Holds the tree suffusion recipe type under the tree_suffusion id, which BotaniaExtrasModule
 * registers under that same id and sends to clients on datapack sync.
 */
package telrira.botania.module.botaniaextras;

import net.minecraft.world.item.crafting.RecipeType;

import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.module.botaniaextras.crafting.TreeSuffusionRecipe;

/**
 * Recipe types of the Botania Extras module.
 */
public final class BotaniaExtrasRecipeTypes {
    public static final RecipeType<TreeSuffusionRecipe> TREE_SUFFUSION_TYPE = RecipeType.simple(ResourceLocationHelper.prefix("tree_suffusion"));

    private BotaniaExtrasRecipeTypes() {
    }
}
