/*
 * Supplies the rotating ingredient list for a book component from the tree suffusion recipe named
 * in recipe_name. onVariablesAvailable first swaps variable references in recipeName for their
 * values. makeIngredients then parses that name and looks it up among the client level's recipes
 * of this type.
 */
package telrira.botania.module.botaniaextras.client.patchouli;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

import vazkii.patchouli.api.IVariable;

import telrira.botania.client.patchouli.component.RotatingItemListComponentBase;
import telrira.botania.common.block.RecipeLookup;
import telrira.botania.module.botaniaextras.BotaniaExtrasRecipeTypes;
import telrira.botania.module.botaniaextras.crafting.TreeSuffusionRecipe;

public class SuffusionRecipeComponent extends RotatingItemListComponentBase {

	@SerializedName("recipe_name")
	public String recipeName;

	@Override
	protected List<Ingredient> makeIngredients() {
		ClientLevel level = Minecraft.getInstance().level;
		// Without a loaded client level there are no recipes to search, so the list is empty.
		if (level == null) {
			return ImmutableList.of();
		}

		Identifier name = Identifier.parse(this.recipeName);
		var recipes = RecipeLookup.getAllRecipesFor(level, BotaniaExtrasRecipeTypes.TREE_SUFFUSION_TYPE);

		// Linear scan comparing ids. The first match wins, and an unknown name falls through to an
		// empty list.
		for (RecipeHolder<TreeSuffusionRecipe> holder : recipes) {
			if (holder.id().identifier().equals(name)) {
				return holder.value().getIngredients();
			}
		}

		return ImmutableList.of();
	}

	@Override
	public void onVariablesAvailable(UnaryOperator<IVariable> lookup, HolderLookup.Provider provider) {
		// Replaces the raw field, which may hold a variable reference, with its resolved string.
		// makeIngredients parses whatever ends up here.
		this.recipeName = lookup.apply(IVariable.wrap(this.recipeName)).asString();
	}

}
