/*
 * Storage upgrade that brews. Its Wrapper holds one vessel slot plus six ingredient slots.
 * StationUpgradeWrapper calls plan, which matches those slots against brewery recipes and returns
 * the mana cost, the filled vessel and an action that empties the slots. The accepts rules keep
 * vessels in slot 0 and finished brews out of the ingredient slots. On/off, interval, cost percent
 * and the per-storage cap all come from SophisticatedConfig.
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

import telrira.botania.api.brew.BrewContainer;
import telrira.botania.api.brew.BrewItem;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ContainerRecipeInput;
import telrira.botania.registry.BotaniaBrews;
import telrira.botania.registry.BotaniaRecipeTypes;

/** A storage upgrade that brews Botania brews from the vessel and ingredients in its slots. */
public class BreweryUpgradeItem extends UpgradeItemBase<BreweryUpgradeItem.Wrapper> {
    public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

    public BreweryUpgradeItem() {
        // The per-storage cap is read from config through a method reference.
        super(UpgradeLimits.of(SophisticatedConfig::breweryMaxPerStorage), new Item.Properties());
    }

    @Override
    public UpgradeType<Wrapper> getType() { return TYPE; }

    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() { return List.of(); }

    public static class Wrapper extends StationUpgradeWrapper<Wrapper, BreweryUpgradeItem> {
        /** Slot 0 = the Botania brew container; ingredient slots 1..INGREDIENT_SLOTS. */
        public static final int CONTAINER_SLOT = 0;
        /**
         * The wrapper gets 1 + 6 = 7 slots: index 0 is the vessel and 1 through 6 are ingredients.
         */
        public static final int INGREDIENT_SLOTS = 6;

        protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
            super(storageWrapper, upgrade, upgradeSaveHandler, 1 + INGREDIENT_SLOTS);
        }

        @Override protected boolean stationEnabled() { return SophisticatedConfig.breweryEnabled(); }
        @Override protected int interval() { return SophisticatedConfig.breweryInterval(); }

        @Override
        protected boolean accepts(int slot, ItemStack stack) {
            if (slot == CONTAINER_SLOT)
                return stack.getItem() instanceof BrewContainer; // only a Botania brew container goes here
            // Ingredient slots take anything but another container or a finished brewed brew item.
            if (stack.getItem() instanceof BrewContainer) return false;
            // A brew item is refused only when its brew is set and is not the fallback brew, so an
            // unbrewed or fallback brew item can still go into an ingredient slot.
            return !(stack.getItem() instanceof BrewItem brew
                    && brew.getBrew(stack) != null && brew.getBrew(stack) != BotaniaBrews.fallbackBrew);
        }

        @Override
        protected Plan plan(Level level) {
            ItemStack container = getInventory().getStackInSlot(CONTAINER_SLOT);
            // Returning null means there is nothing to brew this cycle.
            if (container.isEmpty() || !(container.getItem() instanceof BrewContainer brewContainer)) return null; // can't brew without a vessel

            // Build a recipe-match container: the vessel (1) + every non-empty ingredient (1 each).
            SimpleContainer matchContainer = new SimpleContainer(1 + INGREDIENT_SLOTS);
            // Only one item of each stack is copied, so recipe matching sees a count of 1 however
            // many items a slot holds.
            matchContainer.setItem(0, container.copyWithCount(1));
            int n = 1;
            for (int i = 0; i < INGREDIENT_SLOTS; i++) {
                ItemStack ingredient = getInventory().getStackInSlot(1 + i);
                // n packs the non-empty ingredients into consecutive slots, so gaps are closed.
                // For example, ingredients in slots 2 and 5 land at 1 and 2, and n ends at 3.
                if (!ingredient.isEmpty()) matchContainer.setItem(n++, ingredient.copyWithCount(1));
            }
            // n still being 1 means only the vessel was placed.
            if (n == 1) return null; // no ingredients

            Optional<RecipeHolder<BotanicalBreweryRecipe>> holder = BotaniaRecipeTypes.getRecipeFor(
                    level, BotaniaRecipeTypes.BREW_TYPE, new ContainerRecipeInput(matchContainer));
            if (holder.isEmpty()) return null;

            BotanicalBreweryRecipe recipe = holder.get().value();
            // The output is built from the real vessel stack, not from the one-item copy.
            ItemStack filled = recipe.getOutput(container);
            // The vessel's mana cost for this brew is scaled by the configured percent.
            int cost = scaleCost(brewContainer.getManaCost(recipe.getBrew(), container), SophisticatedConfig.breweryCostPercent());
            // The third Plan argument is 0 here. The portal passes StationState.NO_PYLONS when its
            // pylons are missing.
            return new Plan(cost, List.of(filled), 0, () -> {
                // Clear the vessel slot and every ingredient slot.
                for (int i = 0; i <= INGREDIENT_SLOTS; i++) {
                    // Each non-empty slot from 0 to 6 is emptied whole, so a stack of several
                    // ingredients in one slot is used up entirely by a single brew.
                    if (!getInventory().getStackInSlot(i).isEmpty())
                        getInventory().setStackInSlot(i, ItemStack.EMPTY);
                }
            });
        }
    }
}
