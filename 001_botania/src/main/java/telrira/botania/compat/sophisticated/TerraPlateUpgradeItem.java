/*
 * Crafts Terra Plate recipes inside a storage upgrade whose wrapper holds 21 slots, ingredients in
 * 0 to 19 and a spark in 20. Each plan compacts the ingredients into a recipe view, checks the
 * spark rule, matches a recipe and returns a Plan carrying the scaled mana cost, the output and an
 * action that clears the ingredients. Config values are read on every call, so changes take effect
 * without rebuilding the wrapper.
 */
package telrira.botania.compat.sophisticated;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

import telrira.botania.api.recipe.ContainerRecipeInput;
import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;
import telrira.botania.common.item.ManaSparkItem;
import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * Runs Terrestrial Agglomeration recipes on the upgrade's 20 ingredient slots, paid with the storage's mana. When the
 * config requires it, a Mana Spark must sit in the extra spark slot before anything is crafted.
 */
public class TerraPlateUpgradeItem extends UpgradeItemBase<TerraPlateUpgradeItem.Wrapper> {
	public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

	public TerraPlateUpgradeItem() {
		super(UpgradeLimits.of(SophisticatedConfig::terraPlateMaxPerStorage), new Item.Properties());
	}

	@Override
	public UpgradeType<Wrapper> getType() {
		return TYPE;
	}

	@Override
	public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
		return List.of();
	}

	public static class Wrapper extends StationUpgradeWrapper<Wrapper, TerraPlateUpgradeItem> {
		public static final int INGREDIENT_SLOTS = 20;
		/**
		 * The spark slot sits right after the ingredients at index 20, which is why the
		 * constructor asks for INGREDIENT_SLOTS + 1, or 21, slots.
		 */
		public static final int SPARK_SLOT = INGREDIENT_SLOTS;

		protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
			super(storageWrapper, upgrade, upgradeSaveHandler, INGREDIENT_SLOTS + 1);
		}

		public static boolean isSpark(ItemStack stack) {
			return stack.getItem() instanceof ManaSparkItem;
		}

		@Override
		protected boolean stationEnabled() {
			return SophisticatedConfig.terraPlateEnabled();
		}

		@Override
		protected int interval() {
			return SophisticatedConfig.terraPlateInterval();
		}

		@Override
		protected boolean autoFeed() {
			return SophisticatedConfig.stationAutoFeed() && SophisticatedConfig.terraPlateAutoFeed();
		}

		@Override
		protected boolean accepts(int slot, ItemStack stack) {
			// Sparks go only into slot 20 and slot 20 takes only sparks: a spark offered to slot 3
			// compares false with true and is rejected, as is a non-spark item offered to slot 20.
			return (slot == SPARK_SLOT) == isSpark(stack);
		}

		private boolean hasSpark() {
			// Satisfied whenever the config does not require a spark, whatever the spark slot
			// holds.
			return !SophisticatedConfig.terraPlateRequireSpark() || isSpark(getInventory().getStackInSlot(SPARK_SLOT));
		}

		@Override
		protected Plan plan(Level level) {
			// Non-empty slots are packed to the front of the view with a count of one each, so
			// items in slots 2 and 7 land in view slots 0 and 1 and the recipe sees neither gaps
			// nor stack sizes.
			SimpleContainer view = new SimpleContainer(INGREDIENT_SLOTS);
			int filled = 0;
			for (int slot = 0; slot < INGREDIENT_SLOTS; slot++) {
				ItemStack stack = getInventory().getStackInSlot(slot);
				if (!stack.isEmpty()) {
					view.setItem(filled++, stack.copyWithCount(1));
				}
			}
			if (filled == 0) {
				return null;
			}
			// Checked after the empty case, so an empty plate returns null rather than reporting a
			// missing spark; the NO_SPARK plan costs nothing, yields nothing and its action does
			// nothing.
			if (!hasSpark()) {
				return new Plan(0, List.of(), StationState.NO_SPARK,
						() -> {
						});
			}
			ContainerRecipeInput input = new ContainerRecipeInput(view);
			Optional<RecipeHolder<TerrestrialAgglomerationRecipe>> match =
					BotaniaRecipeTypes.getRecipeFor(level, BotaniaRecipeTypes.TERRA_PLATE_TYPE, input);
			if (match.isEmpty()) {
				return null;
			}
			TerrestrialAgglomerationRecipe recipe = match.get().value();
			ItemStack output = recipe.assemble(input, level.registryAccess());
			int cost = scaleCost(recipe.getMana(), SophisticatedConfig.terraPlateCostPercent());
			// The action empties each non-empty ingredient slot outright, whatever its count, and
			// leaves the spark slot alone.
			return new Plan(cost, List.of(output), 0, () -> {
				for (int slot = 0; slot < INGREDIENT_SLOTS; slot++) {
					if (!getInventory().getStackInSlot(slot).isEmpty()) {
						getInventory().setStackInSlot(slot, ItemStack.EMPTY);
					}
				}
			});
		}
	}
}
