/*
 * Feeds a Patchouli recipe page with data from one tree suffusion recipe. setup resolves the
 * page's "recipe" variable to a recipe holder and keeps the recipe and its id in fields. process
 * is then called once per key and answers only from those fields, so setup has to run first.
 */
package telrira.botania.module.botaniaextras.client.patchouli;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

import vazkii.patchouli.api.IComponentProcessor;
import vazkii.patchouli.api.IVariable;
import vazkii.patchouli.api.IVariableProvider;

import telrira.botania.client.patchouli.PatchouliUtils;
import telrira.botania.module.botaniaextras.BotaniaExtrasRecipeTypes;
import telrira.botania.module.botaniaextras.crafting.TreeSuffusionRecipe;

public class SuffusionProcessor implements IComponentProcessor {

	private TreeSuffusionRecipe recipe;
	private Identifier recipeId;

	@Override
	public void setup(Level level, IVariableProvider vars) {
		Identifier recipeId = Identifier.parse(vars.get("recipe", level.registryAccess()).asString());
		RecipeHolder<TreeSuffusionRecipe> holder = PatchouliUtils.getRecipeHolder(level, BotaniaExtrasRecipeTypes.TREE_SUFFUSION_TYPE, recipeId);
		// Both fields stay null when no recipe of this type has that id, and process treats that
		// null as the missing case.
		this.recipe = holder == null ? null : holder.value();
		this.recipeId = holder == null ? null : holder.id().identifier();
	}

	@Override
	public IVariable process(Level level, String key) {
		// With no recipe, every key, including "recipe", resolves to null.
		if (recipe == null) {
			return null;
		}

		ItemStack output = recipe.getResultItem();
		return switch (key) {
			case "recipe" -> IVariable.wrap(recipeId.toString());
			case "output" -> IVariable.from(output, level.registryAccess());
			case "heading" -> IVariable.from(output.getHoverName(), level.registryAccess());
			case "mana" -> IVariable.wrap(recipe.getMana());
			default -> null;
		};
	}
}
