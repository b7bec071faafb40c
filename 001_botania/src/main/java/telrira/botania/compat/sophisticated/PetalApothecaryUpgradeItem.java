package telrira.botania.compat.sophisticated;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

import telrira.botania.api.recipe.ContainerRecipeInput;
import telrira.botania.common.lib.BotaniaTags;
import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * A storage upgrade that crafts Petal Apothecary recipes.
 */
public class PetalApothecaryUpgradeItem extends UpgradeItemBase<PetalApothecaryUpgradeItem.Wrapper> {
	public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

	public PetalApothecaryUpgradeItem() {
		// The per-storage limit is read through a config supplier, not fixed at construction.
		super(UpgradeLimits.of(SophisticatedConfig::apothecaryMaxPerStorage), new Item.Properties());
	}

	@Override
	public UpgradeType<Wrapper> getType() {
		return TYPE;
	}

	@Override
	public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
		return List.of();
	}

	public static class Wrapper extends StationUpgradeWrapper<Wrapper, PetalApothecaryUpgradeItem> {
		/** Ingredient stack slots, 0 through 15. Totaling 16 ingredients per craft. */
		public static final int INGREDIENT_SLOTS = 16;
		/** The single reagent stack slot, consumed 1 at a time. */
		public static final int REAGENT_SLOT = INGREDIENT_SLOTS;
		/** The single water bucket slot. Consumed when configured, an empty bucket is returned. */
		public static final int WATER_SLOT = REAGENT_SLOT + 1;

		protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
			// Slots 0 to 15 hold ingredients, 16 holds the reagent and 17 holds water, giving 18
			// slots in all.
			super(storageWrapper, upgrade, upgradeSaveHandler, WATER_SLOT + 1);
		}

		public static boolean isWater(ItemStack stack) {
			return stack.is(Items.WATER_BUCKET);
		}

		@Override
		protected boolean stationEnabled() {
			return SophisticatedConfig.apothecaryEnabled();
		}

		@Override
		protected int interval() {
			return SophisticatedConfig.apothecaryInterval();
		}

		@Override
		protected boolean autoFeed() {
			return SophisticatedConfig.stationAutoFeed() && SophisticatedConfig.apothecaryAutoFeed();
		}

		// the water slot only takes water. the reagent slot takes anything that is not water, the ingredient slots
		// also refuse apothecary reagents
		@Override
		protected boolean accepts(int slot, ItemStack stack) {
			if (slot == WATER_SLOT) {
				return isWater(stack);
			}

			// Water is refused in every slot except the water slot, so a bucket never counts as an
			// ingredient or reagent.
			if (isWater(stack)) {
				return false;
			}

			return slot == REAGENT_SLOT || !stack.is(BotaniaTags.Items.SEED_APOTHECARY_REAGENT);
		}

		// players can stack up larger amounts of reagents so we can do more crafts between refills, limited by stack size
		// ofc
		@Override
		protected int slotLimit(int slot) {
			// Each ingredient slot holds one item. A craft empties every ingredient slot whole, so
			// a larger stack would be lost.
			return slot == REAGENT_SLOT ? 64 : 1;
		}

		@Override
		protected Plan plan(Level level) {
			var inventory = getInventory();

			SimpleContainer container = new SimpleContainer(INGREDIENT_SLOTS);

			// figure out what the crafting actually looks like, and make copies to feed to the recipe
			int packed = 0;
			// Non-empty slots are packed to the front, so gaps don't affect matching. For example,
			// items in slots 2 and 9 become container slots 0 and 1. Only single copies go in, and
			// the inventory stays untouched until the plan runs.
			for (int i = 0; i < INGREDIENT_SLOTS; i++) {
				var stack = inventory.getStackInSlot(i);
				if (!stack.isEmpty()) {
					container.setItem(packed++, stack.copyWithCount(1));
				}
			}
			// If there are no ingredients or no matching recipe, there is no plan at all rather
			// than a failure code.
			if (packed == 0) {
				return null;
			}

			var input = new ContainerRecipeInput(container);
			var match = BotaniaRecipeTypes.getRecipeFor(level, BotaniaRecipeTypes.PETAL_TYPE, input);
			if (match.isEmpty()) {
				return null;
			}

			var recipe = match.get().value();
			var result = recipe.assemble(input, level.registryAccess());

			var water = inventory.getStackInSlot(WATER_SLOT);
			var reagent = inventory.getStackInSlot(REAGENT_SLOT);
			var consumeWater = SophisticatedConfig.apothecaryConsumeWater();

			int failureCode;
			// Checks run in order. Missing water reports NO_WATER even when the reagent is also
			// wrong. A failing plan is still returned and carries its code.
			if (!isWater(water)) {
				failureCode = StationState.NO_WATER;
			} else if (reagent.isEmpty() || !recipe.getReagent().test(reagent)) {
				failureCode = StationState.NO_SEED;
			} else {
				failureCode = 0;
			}

			List<ItemStack> results = new ArrayList<>();
			results.add(result);
			// When water is consumed, an empty bucket is added to the outputs after the result.
			if (consumeWater) {
				results.add(new ItemStack(Items.BUCKET));
			}

			// Apothecary crafts cost no mana. The action writes back the reagent read at planning
			// time minus one, so 64 becomes 63.
			return new Plan(0, results, failureCode, () -> {
				for (int i = 0; i < INGREDIENT_SLOTS; i++) {
					if (!inventory.getStackInSlot(i).isEmpty()) {
						inventory.setStackInSlot(i, ItemStack.EMPTY);
					}
				}
				inventory.setStackInSlot(REAGENT_SLOT, reagent.copyWithCount(reagent.getCount() - 1));
				if (consumeWater) {
					inventory.setStackInSlot(WATER_SLOT, ItemStack.EMPTY);
				}
			});
		}
	}
}
