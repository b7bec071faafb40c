package telrira.botania.compat.sophisticated;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaRecipeTypes;

/** A storage upgrade that performs elven trades on the items in its input slots. */
public class ElvenPortalUpgradeItem extends UpgradeItemBase<ElvenPortalUpgradeItem.Wrapper> {
    public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

    public ElvenPortalUpgradeItem() {
        super(UpgradeLimits.of(SophisticatedConfig::portalMaxPerStorage), new Item.Properties());
    }

    @Override
    public UpgradeType<Wrapper> getType() { return TYPE; }

    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() { return List.of(); }

    public static class Wrapper extends StationUpgradeWrapper<Wrapper, ElvenPortalUpgradeItem> {
        /** Input slots 0..INPUT_SLOTS-1, followed by the two pylon slots. */
        public static final int INPUT_SLOTS = 8;
        public static final int PYLON_SLOT_A = INPUT_SLOTS;
        public static final int PYLON_SLOT_B = INPUT_SLOTS + 1;

        protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
            // Ten slots: inputs at 0..7, pylons at 8 and 9.
            super(storageWrapper, upgrade, upgradeSaveHandler, INPUT_SLOTS + 2);
        }

        public static boolean isPylon(ItemStack stack) { return stack.is(BotaniaBlocks.naturaPylon.asItem()); }
        public static boolean isPylonSlot(int slot) { return slot == PYLON_SLOT_A || slot == PYLON_SLOT_B; }
        /** Both pylon slots must hold a pylon when the config requires pylons. */
        private boolean hasPylons() {
            // Always true when the config does not require pylons.
            return !SophisticatedConfig.portalRequirePylons()
                    || (isPylon(getInventory().getStackInSlot(PYLON_SLOT_A)) && isPylon(getInventory().getStackInSlot(PYLON_SLOT_B)));
        }

        @Override protected boolean stationEnabled() { return SophisticatedConfig.portalEnabled(); }
        @Override protected int interval() { return SophisticatedConfig.portalInterval(); }

        @Override
        protected boolean accepts(int slot, ItemStack stack) {
            // A pylon slot accepts only pylons, and an input slot accepts anything except a pylon.
            return isPylonSlot(slot) == isPylon(stack); // pylons only in pylon slots, everything else in inputs
        }

        @Override
        protected int slotLimit(int slot) { return isPylonSlot(slot) ? 1 : 64; }

        @Override
        protected Plan plan(Level level) {
            // Flatten the input slots into a multiset of 1-item copies, remembering each copy's source slot.
            List<ItemStack> copies = new ArrayList<>();
            // Identity keys: the copies are told apart by object. Consumption counting relies on
            // recipe.match returning these same copies. Any stack it does not recognise is left
            // out of the count.
            Map<ItemStack, Integer> origin = new IdentityHashMap<>();
            for (int i = 0; i < INPUT_SLOTS; i++) {
                ItemStack stack = getInventory().getStackInSlot(i);
                // One copy per item, so eight full slots of 64 give 512 entries.
                for (int c = 0; c < stack.getCount(); c++) {
                    ItemStack copy = stack.copyWithCount(1);
                    copies.add(copy);
                    origin.put(copy, i);
                }
            }
            if (copies.isEmpty()) return null; // nothing to trade
            // Checked after the empty test, so empty inputs still give null. Missing pylons give a
            // plan with no cost, no outputs, StationState.NO_PYLONS as its third argument and an
            // action that does nothing.
            if (!hasPylons()) return new Plan(0, List.of(), StationState.NO_PYLONS, () -> {}); // pylons missing

            // The first non-return recipe that matches wins, and only one trade is planned per
            // call.
            for (RecipeHolder<ElvenTradeRecipe> holder : BotaniaRecipeTypes.getAllRecipesFor(level, BotaniaRecipeTypes.ELVEN_TRADE_TYPE)) {
                ElvenTradeRecipe recipe = holder.value();
                if (recipe.isReturnRecipe()) continue; // one-way trades only
                Optional<List<ItemStack>> match = recipe.match(copies);
                if (match.isEmpty()) continue;

                List<ItemStack> outputs = new ArrayList<>();
                // Copied so later changes to the plan's outputs do not alter the stacks the recipe
                // returned.
                for (ItemStack out : recipe.getOutputs(match.get())) outputs.add(out.copy());

                // used[i] counts matched copies taken from slot i. Two from slot 3 make used[3] =
                // 2, so a stack of 5 there drops to 3.
                int[] used = new int[INPUT_SLOTS];
                for (ItemStack matched : match.get()) {
                    Integer idx = origin.get(matched);
                    if (idx != null) used[idx]++;
                }
                return new Plan(SophisticatedConfig.portalCostPerTrade(), outputs, 0, () -> {
                    for (int i = 0; i < INPUT_SLOTS; i++) {
                        if (used[i] > 0) {
                            ItemStack s = getInventory().getStackInSlot(i);
                            // A count that reaches 0 leaves an empty stack in the slot.
                            getInventory().setStackInSlot(i, s.copyWithCount(s.getCount() - used[i]));
                        }
                    }
                });
            }
            // No recipe matched the inputs.
            return null;
        }
    }
}
