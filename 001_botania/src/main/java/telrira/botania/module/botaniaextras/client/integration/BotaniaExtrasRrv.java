/*
 * Adds tree suffusion recipes to the recipe viewer. TREE_SUFFUSION describes the category, its
 * icon and the blocks shown as stations. addRecipes turns each loaded tree suffusion recipe into a
 * viewer entry in that category, and does nothing while the botania_extras module is disabled.
 */
package telrira.botania.module.botaniaextras.client.integration;

import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.common.recipe.inventory.SlotContent;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import telrira.botania.client.integration.rrv.BotaniaRrvPlugin;
import telrira.botania.client.integration.rrv.BotaniaRrvRecipe;
import telrira.botania.client.integration.rrv.BotaniaRrvRecipeType;
import telrira.botania.client.integration.rrv.BotaniaRrvTypes;
import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.module.BotaniaModules;
import telrira.botania.module.botaniaextras.BotaniaExtrasBlocks;
import telrira.botania.module.botaniaextras.BotaniaExtrasRecipeTypes;
import telrira.botania.module.botaniaextras.BotaniaExtrasWoods;
import telrira.botania.module.botaniaextras.crafting.TreeSuffusionRecipe;

/**
 * Recipe viewer entries for tree suffusion recipes.
 */
public final class BotaniaExtrasRrv {

	/**
	 * The icon and stations are given as suppliers, so the block fields are read only when the
	 * viewer asks for them, not when this class initializes.
	 */
	public static final BotaniaRrvRecipeType TREE_SUFFUSION = new BotaniaRrvRecipeType(
			ResourceLocationHelper.prefix("tree_suffusion"), "botania.nei.treeSuffusion", () -> BotaniaExtrasBlocks.terrasteelItemPlatform,
			140, 148, BotaniaRrvTypes.altarLayout(0),
			BotaniaRrvRecipeType.stations(() -> BotaniaExtrasBlocks.manasteelItemPlatform,
					() -> BotaniaExtrasBlocks.terrasteelItemPlatform,
					() -> BotaniaExtrasBlocks.elementiumItemPlatform,
					() -> BotaniaExtrasWoods.sapling));

	private BotaniaExtrasRrv() {
	}

	public static void addRecipes(List<ReliableClientRecipe> recipes) {
		// With the module off, the list is left untouched and the viewer shows no tree suffusion
		// entries.
		if (!BotaniaModules.isEnabled("botania_extras")) {
			return;
		}
		for (RecipeHolder<TreeSuffusionRecipe> holder : BotaniaRrvPlugin.recipes(BotaniaExtrasRecipeTypes.TREE_SUFFUSION_TYPE)) {
			TreeSuffusionRecipe recipe = holder.value();
			// Each entry is keyed by its recipe holder's id. The ingredients go on the ring of
			// inputs, the sapling sits in the center as the catalyst, and the mana bar shows the
			// recipe's mana cost.
			recipes.add(new BotaniaRrvRecipe(TREE_SUFFUSION, holder.id().identifier())
					.render(BotaniaRrvPlugin.texture(ResourceLocationHelper.prefix("textures/gui/petal_overlay.png"),
							38, 21, 85, 82, 42, 11))
					.render(BotaniaRrvPlugin.manaBar(3, 141, recipe.getMana(), 100000))
					.ringInputs(BotaniaRrvPlugin.contents(recipe.getIngredients()))
					.catalyst(BotaniaRrvTypes.ALTAR_CENTER, SlotContent.of(new ItemStack(BotaniaExtrasWoods.sapling)))
					.output(BotaniaRrvTypes.ALTAR_OUTPUT, SlotContent.of(recipe.getResultItem())));
		}
	}
}
