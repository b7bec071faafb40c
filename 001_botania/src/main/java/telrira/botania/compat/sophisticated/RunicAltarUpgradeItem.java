package telrira.botania.compat.sophisticated;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

import telrira.botania.api.recipe.ContainerRecipeInput;
import telrira.botania.common.item.WandOfTheForestItem;
import telrira.botania.common.item.material.RuneItem;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A storage upgrade that crafts Runic Altar recipes.
 */
public class RunicAltarUpgradeItem extends UpgradeItemBase<RunicAltarUpgradeItem.Wrapper> {
	public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

	public RunicAltarUpgradeItem() {
		// The per-storage limit is read through a config supplier.
		super(UpgradeLimits.of(SophisticatedConfig::altarMaxPerStorage), new Item.Properties());
	}

	@Override
	public UpgradeType<Wrapper> getType() {
		return TYPE;
	}

	@Override
	public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
		return List.of();
	}

	public static class Wrapper extends StationUpgradeWrapper<Wrapper, RunicAltarUpgradeItem> {
		/** Ingredient stack slots, 0 through 15. Totaling 16 ingredients per craft. */
		public static final int INGREDIENT_SLOTS = 16;
		/** The single reagent stack slot, consumed 1 at a time. */
		public static final int REAGENT_SLOT = INGREDIENT_SLOTS;
		/** The wand slot, only needed when the config requires a wand. */
		public static final int WAND_SLOT = REAGENT_SLOT + 1;

		protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
			// Slots 0 to 15 hold ingredients, 16 holds the reagent and 17 holds the wand, giving
			// 18 slots in all.
			super(storageWrapper, upgrade, upgradeSaveHandler, WAND_SLOT + 1);
		}

		public static boolean isWand(ItemStack stack) {
			return stack.getItem() instanceof WandOfTheForestItem;
		}

		@Override
		protected boolean stationEnabled() {
			return SophisticatedConfig.altarEnabled();
		}

		@Override
		protected int interval() {
			return SophisticatedConfig.altarInterval();
		}

		// wands only go in the wand slot, livingrock only in the reagent slot, everything else in the ingredient slots
		@Override
		protected boolean accepts(int slot, ItemStack stack) {
			if (slot == WAND_SLOT) {
				// the wand slot only takes wands and adds nothing to the craft
				return isWand(stack);
			}
			// Wands are refused outside the wand slot, so they never reach the recipe input.
			if (isWand(stack)) {
				return false;
			}
			boolean livingrock = stack.is(BotaniaBlocks.livingrock.asItem());
			// only the reagent slot takes livingrock, everything else is a rune ingredient
			return slot == REAGENT_SLOT ? livingrock : !livingrock;
		}

		// players can stack up larger amounts of reagents so we can do more crafts between refills, limited by stack size
		// ofc
		@Override
		protected int slotLimit(int slot) {
			// Each ingredient slot holds one item, because a craft empties every ingredient slot
			// whole.
			return slot == REAGENT_SLOT ? 64 : 1;
		}

		private boolean hasWand() {
			// When the config does not require a wand, an empty wand slot still passes.
			return !SophisticatedConfig.altarRequireWand() || isWand(getInventory().getStackInSlot(WAND_SLOT));
		}

		@Override
		protected Plan plan(Level level) {
			var inventory = getInventory();

			SimpleContainer container = new SimpleContainer(INGREDIENT_SLOTS);
			List<ItemStack> returned = new ArrayList<>();
			int packed = 0;
			for (int i = 0; i < INGREDIENT_SLOTS; i++) {
				var stack = inventory.getStackInSlot(i);
				if (!stack.isEmpty()) {
					container.setItem(packed++, stack.copyWithCount(1));
					// Every rune ingredient is copied aside, but the copies reach the outputs only
					// if the recipe returns runes.
					if (stack.getItem() instanceof RuneItem) {
						// runes are kept aside in case the recipe gives them back
						returned.add(stack.copyWithCount(1));
					}
				}
			}
			// If there are no ingredients or no matching recipe, there is no plan at all rather
			// than a failure code.
			if (packed == 0) {
				return null;
			}

			var input = new ContainerRecipeInput(container);
			var match = BotaniaRecipeTypes.getRecipeFor(level, BotaniaRecipeTypes.RUNE_TYPE, input);
			if (match.isEmpty()) {
				return null;
			}

			var recipe = match.get().value();
			var result = recipe.assemble(input, level.registryAccess());
			var reagent = inventory.getStackInSlot(REAGENT_SLOT);
			// An empty reagent slot always fails, whatever the recipe's reagent test accepts.
			boolean hasReagent = !reagent.isEmpty() && recipe.getReagent().test(reagent);

			List<ItemStack> results = new ArrayList<>();
			results.add(result);
			if (recipe.returnsRunes()) {
				results.addAll(returned);
			}

			// The mana cost is the recipe's usage scaled by the configured percent.
			int cost = scaleCost(recipe.getManaUsage(), SophisticatedConfig.altarCostPercent());
			int failureCode = 0;
			// The wand is checked first, so a missing wand reports NO_WAND even when the reagent is also
			// wrong.
			if (!hasWand()) {
				failureCode = StationState.NO_WAND;
			} else if (!hasReagent) {
				failureCode = StationState.NO_REAGENT;
			}

			// The wand is never consumed. The reagent written back is the stack read at planning
			// time minus one.
			return new Plan(cost, results, failureCode, () -> {
				for (int i = 0; i < INGREDIENT_SLOTS; i++) {
					if (!inventory.getStackInSlot(i).isEmpty()) {
						inventory.setStackInSlot(i, ItemStack.EMPTY);
					}
				}
				inventory.setStackInSlot(REAGENT_SLOT, reagent.copyWithCount(reagent.getCount() - 1));
			});
		}
	}
}
