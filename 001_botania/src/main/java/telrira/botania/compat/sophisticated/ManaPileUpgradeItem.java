/*
 * Defines a storage upgrade that keeps mana on its own item stack, with a capacity that grows with
 * the storage's stack-size multiplier. The static helpers let other code treat all enabled piles
 * in one storage as a single pool, draining or filling them in upgrade order. On each server tick
 * the Wrapper ejects input that has no infusion recipe and, if infusing, runs mana infusion crafts
 * from its input slot to its output slot. It then either charges the item in its source slot when
 * discharging, or, after a cooldown, absorbs mana from the source slot, the storage's items and
 * the carrying player. Mana changes made through insert and extract go through setMana, which
 * writes the MANA component and saves.
 */
package telrira.botania.compat.sophisticated;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.p3pp3rf1y.sophisticatedcore.api.IStashStorageItem;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IStackableContentsUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.ITickableUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

import org.jspecify.annotations.Nullable;

import telrira.botania.api.mana.ManaItem;
import telrira.botania.api.mana.ManaItemHandler;
import telrira.botania.api.recipe.ManaInfusionRecipe;
import telrira.botania.registry.BotaniaRecipeTypes;
import telrira.botania.xplat.XplatAbstractions;

public class ManaPileUpgradeItem extends UpgradeItemBase<ManaPileUpgradeItem.Wrapper> {

    public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

    public ManaPileUpgradeItem() {
        super(UpgradeLimits.of(SophisticatedConfig::pileMaxPerStorage), new Properties());
    }

    @Override
    public UpgradeType<Wrapper> getType() {
        return TYPE;
    }

    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
        return List.of();
    }

    @Override
    public int getInventoryColumnsTaken() {
        return 2;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipConsumer, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipConsumer, flag);
        // Raw component value, not clamped as getMana is; formatted with grouping separators, for
        // example 1234567 as 1,234,567 in an English locale.
        int mana = stack.getOrDefault(SophisticatedComponents.MANA, 0);
        tooltipConsumer.accept(Component.translatable("botania.sophisticated.stored_mana",
                String.format("%,d", mana)).withStyle(ChatFormatting.AQUA));
    }

    /**
     * Capacity is base * (1 + ratio * (multiplier - 1)). Example: base 100000, ratio 0.5 and
     * multiplier 4 give 100000 * (1 + 0.5 * 3) = 250000. A multiplier of 1 yields the base.
     */
    public static int capacityFor(IStorageWrapper storage) {
        double multiplier = storage.getInventoryHandler().getStackSizeMultiplier();
        double capacity = SophisticatedConfig.pileBaseCapacity()
                * (1.0 + SophisticatedConfig.pileStackRatio() * (multiplier - 1.0));
        // NaN or results below 1 are raised to 1, so capacity is never zero. Values at or above
        // Integer.MAX_VALUE saturate instead of overflowing the int cast.
        if (Double.isNaN(capacity) || capacity < 1) {
            return 1;
        }
        if (capacity >= Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        // The cast truncates any fractional part.
        return (int) capacity;
    }

    /**
     * Returns the enabled piles in the order the upgrade handler lists them; drainMana and
     * fillMana visit piles in this order.
     */
    public static List<Wrapper> enabledPiles(IStorageWrapper storage) {
        List<Wrapper> piles = new ArrayList<>();
        for (Wrapper pile : storage.getUpgradeHandler().getTypeWrappers(TYPE)) {
            if (pile.isEnabled()) {
                piles.add(pile);
            }
        }
        return piles;
    }

    /**
     * Stops at the first enabled pile, without building the list that enabledPiles creates.
     */
    public static boolean hasPile(IStorageWrapper storage) {
        for (Wrapper pile : storage.getUpgradeHandler().getTypeWrappers(TYPE)) {
            if (pile.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    public static long availableMana(IStorageWrapper storage) {
        // Summed as a long, so several piles near Integer.MAX_VALUE cannot overflow the total.
        long total = 0;
        for (Wrapper pile : enabledPiles(storage)) {
            total += pile.getMana();
        }
        return total;
    }

    public static long freeSpace(IStorageWrapper storage) {
        long total = 0;
        for (Wrapper pile : enabledPiles(storage)) {
            // Each pile's room is clamped at 0, so a pile holding more than its current capacity
            // (for example after the multiplier drops) does not lower the total.
            total += Math.max(0, pile.getCapacity() - pile.getMana());
        }
        return total;
    }

    /**
     * Takes from piles in order until amount is met. With piles holding 300 and 500 and an amount
     * of 600, the first gives 300 and the second 300. The result is below amount when the pool
     * runs short, and simulate leaves every pile unchanged.
     */
    public static int drainMana(IStorageWrapper storage, int amount, boolean simulate) {
        int taken = 0;
        for (Wrapper pile : enabledPiles(storage)) {
            if (taken >= amount) {
                break;
            }
            taken += pile.extractMana(amount - taken, simulate);
        }
        return taken;
    }

    /**
     * Fills piles in order, each up to its free capacity, and returns the total accepted.
     */
    public static int fillMana(IStorageWrapper storage, int amount, boolean simulate) {
        int accepted = 0;
        for (Wrapper pile : enabledPiles(storage)) {
            if (accepted >= amount) {
                break;
            }
            accepted += pile.insert(amount - accepted, simulate);
        }
        return accepted;
    }

    // A non-empty, non-stash stack that exposes a mana item.
    private static boolean isManaSource(ItemStack stack) {
        return !stack.isEmpty()
                && !(stack.getItem() instanceof IStashStorageItem)
                && XplatAbstractions.INSTANCE.findManaItem(stack) != null;
    }

    /**
     * Per-stack state of one pile. Mana and mode flags live in data components on the upgrade
     * stack and are persisted by save(). nextCharge and nextInfusion are game-time schedules held
     * only in this object and start at 0, so their first check passes at once.
     */
    public static class Wrapper extends UpgradeWrapperBase<Wrapper, ManaPileUpgradeItem> implements ITickableUpgrade, IStackableContentsUpgrade {

        public static final int SOURCE_SLOT = 0;
        public static final int CATALYST_SLOT = 1;
        public static final int INPUT_SLOT = 2;
        public static final int OUTPUT_SLOT = 3;
        /**
         * Slot indices shared by the slot inventory, the container and accepts.
         */
        public static final int SLOT_COUNT = 4;

        private final UpgradeSlots slots;
        private long nextCharge;
        private long nextInfusion;

        protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
            super(storageWrapper, upgrade, upgradeSaveHandler);
            // Input and output slots hold up to 64 items, while source and catalyst hold 1.
            // accepts filters by slot and rejects every stack for the output slot. Slot changes
            // are persisted through save.
            this.slots = new UpgradeSlots(upgrade, SLOT_COUNT, Wrapper::accepts, index -> index == INPUT_SLOT || index == OUTPUT_SLOT ? 64 : 1, this::save);
        }

        public UpgradeSlots getSlotInventory() {
            return slots;
        }

        public boolean isInfusing() {
            return upgrade.getOrDefault(SophisticatedComponents.PILE_INFUSION, false);
        }

        public void setInfusing(boolean infusing) {
            // No-op when the mode is unchanged, so the infused marker is kept and no save happens.
            if (infusing == isInfusing()) {
                return;
            }
            // Omit the component when false (never store an explicit false).
            if (infusing) {
                upgrade.set(SophisticatedComponents.PILE_INFUSION, true);
            } else {
                upgrade.remove(SophisticatedComponents.PILE_INFUSION);
            }
            // Any mode change clears the infused marker.
            upgrade.remove(SophisticatedComponents.PILE_INFUSED);
            save();
        }

        public boolean isDischarging() {
            return upgrade.getOrDefault(SophisticatedComponents.PILE_DISCHARGE, false);
        }

        public void setDischarging(boolean discharging) {
            if (discharging == isDischarging()) {
                return;
            }
            // Omit the component when false (never store an explicit false).
            if (discharging) {
                upgrade.set(SophisticatedComponents.PILE_DISCHARGE, true);
            } else {
                upgrade.remove(SophisticatedComponents.PILE_DISCHARGE);
            }
            save();
        }

        public int getMana() {
            // An absent component reads as 0, and negative stored values read as 0.
            return Math.max(0, upgrade.getOrDefault(SophisticatedComponents.MANA, 0));
        }

        public int getCapacity() {
            return capacityFor(storageWrapper);
        }

        private void setMana(int mana) {
            // Zero or negative removes the component instead of storing 0.
            if (mana <= 0) {
                upgrade.remove(SophisticatedComponents.MANA);
            } else {
                upgrade.set(SophisticatedComponents.MANA, mana);
            }
            save();
        }

        public int insert(int amount, boolean simulate) {
            // A disabled pile neither accepts nor gives mana.
            if (amount <= 0 || !isEnabled()) {
                return 0;
            }
            int mana = getMana();
            // Room is computed in long so capacity minus mana cannot overflow, and is clamped at 0
            // when mana already exceeds capacity. Example: capacity 1000, mana 900 and amount 250
            // accept 100.
            int accepted = (int) Math.max(0, Math.min(amount, (long) getCapacity() - mana));
            if (accepted > 0 && !simulate) {
                setMana(mana + accepted);
            }
            return accepted;
        }

        public int extractMana(int amount, boolean simulate) {
            return extract(amount, simulate);
        }

        public int extract(int amount, boolean simulate) {
            if (amount <= 0 || !isEnabled()) {
                return 0;
            }
            int mana = getMana();
            // Example: mana 40 and amount 100 take 40, after which setMana(0) removes the
            // component.
            int taken = Math.min(amount, mana);
            if (taken > 0 && !simulate) {
                setMana(mana - taken);
            }
            return taken;
        }

        @Override
        public void tick(@Nullable Entity entity, Level level, BlockPos pos) {
            // All pile work runs on the server only.
            if (level.isClientSide()) {
                return;
            }

            // The infusion schedule is separate from the absorb cooldown and runs even while
            // discharging.
            if (level.getGameTime() >= nextInfusion) {
                nextInfusion = level.getGameTime() + SophisticatedConfig.pileInfusionInterval();
                // Always eject input that has no infusion recipe, then convert if infusing.
                ejectInvalidInput();
                if (isInfusing()) {
                    infuse(level);
                }
            }

            // Discharging replaces absorbing. The pile only pushes mana into its source slot, when
            // item charging is enabled, and skips every absorb step on this tick.
            if (isDischarging()) {
                if (SophisticatedConfig.pileChargeItems()) {
                    chargeSlot(level);
                }
                return;
            }

            if (isInCooldown(level)) {
                return;
            }

            boolean fromSlot = SophisticatedConfig.pileAbsorbFromSlot();
            boolean fromItems = SophisticatedConfig.pileAbsorbFromItems();
            boolean fromPlayer = SophisticatedConfig.pilePullFromPlayer() && entity instanceof Player;
            // Nothing to absorb from: don't start a cooldown.
            if (!fromSlot && !fromItems && !fromPlayer) {
                return;
            }
            // The cooldown starts before the budget check, so a full pile still waits a whole
            // interval before trying again.
            setCooldown(level, SophisticatedConfig.pileAbsorbInterval());

            // Budget is the smaller of free room and the per-interval absorb amount. Example:
            // capacity 10000, mana 9800 and an absorb amount of 500 give 200.
            int budget = Math.min(getCapacity() - getMana(), SophisticatedConfig.pileAbsorbAmount());
            if (budget <= 0) {
                return;
            }

            // Sources are tried in the order slot, storage items, player. Each takes only what the
            // earlier ones left of the budget, and the total is stored with one insert.
            int absorbed = 0;
            if (fromSlot) {
                absorbed += absorbFromSlot(budget - absorbed);
            }
            if (fromItems && absorbed < budget) {
                absorbed += absorbFromItems(budget - absorbed);
            }
            if (fromPlayer && absorbed < budget) {
                absorbed += absorbFromPlayer((Player) entity, budget - absorbed);
            }
            if (absorbed > 0) {
                insert(absorbed, false);
            }
        }

        /**
         * Slot filter: the source slot takes mana sources, the catalyst slot any block item, and
         * the input slot items with an infusion recipe. The output slot and any other index take
         * nothing.
         */
        private static boolean accepts(int index, ItemStack stack) {
            return switch (index) {
                case SOURCE_SLOT -> isManaSource(stack);
                case CATALYST_SLOT -> stack.getItem() instanceof BlockItem;
                case INPUT_SLOT -> hasInfusionRecipe(stack);
                default -> false;
            };
        }

        /**
         * Checks only whether some infusion recipe matches the item, without regard to its
         * catalyst.
         */
        private static boolean hasInfusionRecipe(ItemStack stack) {
            for (var holder : BotaniaRecipeTypes.getAllRecipesFor(null, BotaniaRecipeTypes.MANA_INFUSION_TYPE)) {
                if (holder.value().matches(stack)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An input stack with no matching recipe is moved out to the storage inventory through
         * StationAutomation.flush.
         */
        private void ejectInvalidInput() {
            ItemStack input = slots.getStackInSlot(INPUT_SLOT);
            if (input.isEmpty() || hasInfusionRecipe(input)) {
                return;
            }
            StationAutomation.flush(slots, INPUT_SLOT, storageWrapper.getInventoryForUpgradeProcessing());
        }

        /**
         * Each loop pass is one craft that uses one input item. The loop stops early on empty
         * input, no recipe, too little mana, an empty result, or an output slot that cannot take
         * the result.
         */
        private void infuse(Level level) {
            // Clear any stored infused marker before this pass.
            if (upgrade.has(SophisticatedComponents.PILE_INFUSED)) {
                upgrade.remove(SophisticatedComponents.PILE_INFUSED);
                save();
            }

            boolean autoFeed = SophisticatedConfig.pileInfusionAutoFeed();
            boolean autoOutput = SophisticatedConfig.pileInfusionAutoOutput();
            int maxCrafts = SophisticatedConfig.pileInfusionMaxPerInterval();
            BlockState catalyst = catalystState();

            // Convert up to maxCrafts items this interval while mana allows. Each pass first flushes prior
            // output and refills the input when those options are on.
            for (int crafts = 0; crafts < maxCrafts; crafts++) {
                // Move prior output into storage before crafting.
                if (autoOutput) {
                    flushOutput();
                }
                // Refill the input slot from internal storage.
                if (autoFeed) {
                    refillInput();
                }

                ItemStack input = slots.getStackInSlot(INPUT_SLOT);
                if (input.isEmpty()) {
                    return;
                }
                Optional<RecipeHolder<ManaInfusionRecipe>> holder = findRecipe(level, input, catalyst);
                if (holder.isEmpty()) {
                    return;
                }

                ManaInfusionRecipe recipe = holder.get().value();
                // A negative recipe cost is treated as free.
                int cost = Math.max(0, recipe.getManaToConsume());
                if (getMana() < cost) {
                    return;
                }

                // The recipe output is computed for a single input item.
                ItemStack output = recipe.getRecipeOutput(level.registryAccess(), input.copyWithCount(1));
                if (output.isEmpty()) {
                    return;
                }

                ItemStack current = slots.getStackInSlot(OUTPUT_SLOT);
                ItemStack result;
                // The result merges into the output only if it is the same item with the same
                // components and stays within the max stack size; otherwise crafting stops.
                // Example: an output slot with 63 of an item whose max is 64 and a recipe yielding
                // 2 ends the pass.
                if (current.isEmpty()) {
                    result = output.copy();
                } else if (ItemStack.isSameItemSameComponents(current, output)
                        && current.getCount() + output.getCount() <= current.getMaxStackSize()) {
                    result = current.copyWithCount(current.getCount() + output.getCount());
                } else {
                    return;
                }

                // The input shrinks by one only after the output is known to fit, and mana is
                // taken last; the cost check above ensured enough is stored.
                slots.setStackInSlot(INPUT_SLOT,
                        input.getCount() > 1 ? input.copyWithCount(input.getCount() - 1) : ItemStack.EMPTY);
                slots.setStackInSlot(OUTPUT_SLOT, result);
                if (cost > 0) {
                    extract(cost, false);
                }
            }

            // Once the loop reaches maxCrafts, output is flushed and input refilled one more time
            // so the next interval starts ready. Early returns skip this step.
            if (autoOutput) {
                flushOutput();
            }
            if (autoFeed) {
                refillInput();
            }
        }

        private void refillInput() {
            ItemStack input = slots.getStackInSlot(INPUT_SLOT);
            // Passes the current input stack and Integer.MAX_VALUE as the limit to
            // StationAutomation.refill, drawing from the storage's upgrade-processing inventory.
            StationAutomation.refill(slots, INPUT_SLOT, input, Integer.MAX_VALUE,
                    storageWrapper.getInventoryForUpgradeProcessing());
        }

        private void flushOutput() {
            StationAutomation.flush(slots, OUTPUT_SLOT, storageWrapper.getInventoryForUpgradeProcessing());
        }

        private BlockState catalystState() {
            ItemStack catalyst = slots.getStackInSlot(CATALYST_SLOT);
            // A missing or non-block catalyst yields air, so only recipes with no catalyst, or
            // whose catalyst accepts air, can match.
            return catalyst.getItem() instanceof BlockItem blockItem ? blockItem.getBlock().defaultBlockState() : Blocks.AIR.defaultBlockState();
        }

        /**
         * Returns the first matching recipe whose catalyst accepts the given state. If there is
         * none, it falls back to the first matching recipe with no catalyst, and is empty when
         * neither exists.
         */
        private static Optional<RecipeHolder<ManaInfusionRecipe>> findRecipe(Level level, ItemStack stack, BlockState catalyst) {
            RecipeHolder<ManaInfusionRecipe> plain = null;
            for (var holder : BotaniaRecipeTypes.getAllRecipesFor(level, BotaniaRecipeTypes.MANA_INFUSION_TYPE)) {
                ManaInfusionRecipe recipe = holder.value();
                if (!recipe.matches(stack)) {
                    continue;
                }
                if (recipe.getRecipeCatalyst() == null) {
                    if (plain == null) {
                        plain = holder;
                    }
                } else if (recipe.getRecipeCatalyst().test(catalyst)) {
                    return Optional.of(holder);
                }
            }
            return Optional.ofNullable(plain);
        }

        /**
         * Runs at most once per charge interval. Mana is extracted first and pushed into a copy of
         * the source item, and any part the item did not take is inserted back into the pile. The
         * slot is written only if the copy gained mana.
         */
        private void chargeSlot(Level level) {
            long time = level.getGameTime();
            if (time < nextCharge) {
                return;
            }
            nextCharge = time + SophisticatedConfig.pileChargeInterval();

            ItemStack slotCopy = slots.getStackInSlot(SOURCE_SLOT).copy();
            int demand = space(slotCopy);
            if (demand <= 0) {
                return;
            }

            // Example: mana 5000, a charge rate of 1000 and item room of 300 extract 300.
            int taken = extract(Math.min(Math.min(getMana(), SophisticatedConfig.pileChargeRate()), demand), false);
            if (taken <= 0) {
                return;
            }
            int added = charge(slotCopy, taken);
            if (added > 0) {
                slots.setStackInSlot(SOURCE_SLOT, slotCopy);
            }
            if (taken > added) {
                insert(taken - added, false);
            }
        }

        /**
         * Distributes stored mana across the given targets at the pile's charge rate. Returns the amount
         * consumed.
         */
        public int chargeStacks(List<ItemStack> targets) {
            // Hands out at most the charge rate per call. Targets are charged in list order, each
            // up to its free room, and any remainder that was not placed goes back into the pile.
            // The given stacks are passed to charge directly, without copying.
            int available = Math.min(getMana(), SophisticatedConfig.pileChargeRate());
            if (available <= 0 || targets.isEmpty()) {
                return 0;
            }
            // Demand is summed as a long so many targets cannot overflow it before it is capped at
            // available.
            long demand = 0;
            for (ItemStack stack : targets) {
                demand += space(stack);
            }
            if (demand <= 0) {
                return 0;
            }
            int taken = extract((int) Math.min(available, demand), false);
            if (taken <= 0) {
                return 0;
            }
            int left = taken;
            for (ItemStack stack : targets) {
                if (left <= 0) {
                    break;
                }
                left -= charge(stack, left);
            }
            if (left > 0) {
                insert(left, false);
            }
            return taken - left;
        }

        // Free mana room of a target that accepts mana from this upgrade; 0 for empty, stash or
        // non-mana stacks.
        private int space(ItemStack stack) {
            if (stack.isEmpty() || stack.getItem() instanceof IStashStorageItem) {
                return 0;
            }
            ManaItem target = XplatAbstractions.INSTANCE.findManaItem(stack);
            if (target == null || !target.canReceiveManaFromItem(upgrade)) {
                return 0;
            }
            // The difference is computed in long and clamped at 0.
            return (int) Math.max(0, (long) target.getMaxMana() - target.getMana());
        }

        // Pushes mana directly via addMana. Returns the amount actually stored.
        private int charge(ItemStack stack, int max) {
            // Limited to the target's room; space also checks canReceiveManaFromItem, so a
            // refusing target gets nothing.
            int amount = Math.min(max, space(stack));
            if (amount <= 0) {
                return 0;
            }
            ManaItem target = XplatAbstractions.INSTANCE.findManaItem(stack);
            int before = target.getMana();
            target.addMana(amount);
            // Reports the observed increase, capped at amount and floored at 0, so callers can
            // reinsert whatever the target did not store.
            return (int) Math.max(0, Math.min(amount, (long) target.getMana() - before));
        }

        // Removes mana directly and returns what was actually removed.
        private int drain(ItemStack stack, int max) {
            ManaItem source = XplatAbstractions.INSTANCE.findManaItem(stack);
            // A source flagged no-export, or one that refuses to export to this upgrade, gives
            // nothing.
            if (source == null || max <= 0 || source.isNoExport() || !source.canExportManaToItem(upgrade)) {
                return 0;
            }
            int before = source.getMana();
            if (before <= 0) {
                return 0;
            }
            source.addMana(-Math.min(max, before));
            int removed = Math.max(0, before - source.getMana());
            // A full source that shows no change is counted as drained by the requested amount.
            if (removed == 0 && before >= source.getMaxMana()) {
                return Math.min(max, before);
            }
            return removed;
        }

        /**
         * Drains a copy of the slot item and writes it back only when mana was removed.
         */
        private int absorbFromSlot(int max) {
            ItemStack stack = slots.getStackInSlot(SOURCE_SLOT);
            if (!isManaSource(stack)) {
                return 0;
            }
            ItemStack copy = stack.copy();
            int removed = drain(copy, max);
            if (removed > 0) {
                slots.setStackInSlot(SOURCE_SLOT, copy);
            }
            return removed;
        }

        private int absorbFromItems(int max) {
            InventoryHandler inventory = storageWrapper.getInventoryHandler();
            int absorbed = 0;
            // Walks the storage slots in index order and stops once max is reached.
            for (int index = 0; index < inventory.size() && absorbed < max; index++) {
                ItemStack stack = inventory.getStackInSlot(index);
                if (isManaSource(stack)) {
                    ItemStack copy = stack.copy();
                    int removed = drain(copy, max - absorbed);
                    if (removed > 0) {
                        inventory.setStackInSlot(index, copy);
                        absorbed += removed;
                    }
                }
            }
            return absorbed;
        }

        private int absorbFromPlayer(Player player, int max) {
            int absorbed = 0;
            // Candidates are the player's mana items followed by the accessories. Each one is
            // drained directly, with no copy and no write-back.
            List<ItemStack> candidates = new ArrayList<>(ManaItemHandler.instance().getManaItems(player));
            candidates.addAll(ManaItemHandler.instance().getManaAccesories(player));
            for (ItemStack stack : candidates) {
                if (absorbed >= max) {
                    break;
                }
                if (isManaSource(stack)) {
                    absorbed += drain(stack, max - absorbed);
                }
            }
            return absorbed;
        }

        /**
         * Minimum inventory stack-size multiplier required to keep all this pile's stored mana. The
         * pile's capacity is linear in the multiplier, so stored mana maps to
         * ceil(1 + (stored / base - 1) / ratio). Returns Integer.MAX_VALUE when no multiplier can hold
         * it (ratio of 0 or less with stored mana above the base).
         */
        public int getMinimumMultiplierRequired() {
            int mana = getMana();
            int base = SophisticatedConfig.pileBaseCapacity();
            // An empty pile needs no multiplier, and mana within the base fits at multiplier 1.
            if (mana <= 0) {
                return 0;
            }
            if (mana <= base) {
                return 1;
            }
            double ratio = SophisticatedConfig.pileStackRatio();
            if (ratio <= 0) {
                return Integer.MAX_VALUE;
            }
            // Example: base 100000, ratio 0.5 and mana 250000 give 1 + (2.5 - 1) / 0.5 = 4.
            double needed = 1.0 + ((double) mana / base - 1.0) / ratio;
            return needed >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.ceil(needed);
        }
    }
}
