/*
 * Plans how to fill a station upgrade's slots from a player's items for one recipe, without
 * touching any real inventory. needs turns a recipe into an ordered list of slot requirements,
 * while sources and snapshot collect and copy the player and storage slots that may supply items.
 * plan then simulates placement on copies. It returns the stack planned for each target slot and
 * how many units to take from each pool entry. find picks the upgrade container of a kind,
 * inventory exposes its slots, and managed marks which slots a transfer may clear or refill.
 */
package telrira.botania.compat.sophisticated.transfer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.brew.BrewItem;
import telrira.botania.api.recipe.BotaniaRecipe;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.api.recipe.ManaInfusionRecipe;
import telrira.botania.api.recipe.PetalApothecaryRecipe;
import telrira.botania.api.recipe.RunicAltarRecipe;
import telrira.botania.api.recipe.StateIngredient;
import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;
import telrira.botania.compat.sophisticated.BreweryUpgradeItem;
import telrira.botania.compat.sophisticated.ElvenPortalUpgradeItem;
import telrira.botania.compat.sophisticated.ManaPileUpgradeContainer;
import telrira.botania.compat.sophisticated.ManaPileUpgradeItem;
import telrira.botania.compat.sophisticated.PetalApothecaryUpgradeItem;
import telrira.botania.compat.sophisticated.RunicAltarUpgradeItem;
import telrira.botania.compat.sophisticated.StationUpgradeContainer;
import telrira.botania.compat.sophisticated.StationUpgradeWrapper;
import telrira.botania.compat.sophisticated.TerraPlateUpgradeItem;
import telrira.botania.compat.sophisticated.UpgradeSlots;
import telrira.botania.registry.BotaniaBrews;
import telrira.botania.registry.BotaniaItems;

public final class StationTransfer {

    /**
     * Caps the repeated fill rounds in plan when filling to the maximum; each round places one
     * unit per need.
     */
    public static final int MAX_ROUNDS = 64;

    /**
     * slot is the target index, or -1 to let place use any valid slot; options are tried in order;
     * view is the index reported in missingViews when the need fails (-1 for the mana catalyst);
     * keep leaves an already-matching item in its slot.
     */
    public record Need(int slot, List<Predicate<ItemStack>> options, int view, boolean keep) {}

    /**
     * takes is indexed like plan's pool: source entries first, then any appended target stacks.
     * kept marks slots whose current item already satisfies a keep need.
     */
    public record Plan(boolean ok, List<Integer> missingViews, ItemStack[] slots, int[] takes, boolean[] kept) {}

    private StationTransfer() {}

    /**
     * Prefers the upgrade tab that is currently open if it is of this kind. Otherwise it scans
     * containers by ascending key and returns the first enabled match, falls back to the first
     * disabled match, or returns empty when none match.
     */
    public static Optional<UpgradeContainerBase<?, ?>> find(StorageContainerMenuBase<?> menu, StationKind kind) {
        Optional<UpgradeContainerBase<?, ?>> open = menu.getOpenContainer();
        if (open.isPresent() && kind.containerClass().isInstance(open.get())) {
            return open;
        }
        UpgradeContainerBase<?, ?> fallback = null;
        // Copying into a TreeMap makes the scan order follow the natural key order rather than the
        // source map's iteration order.
        var iterator = new TreeMap<>(menu.getUpgradeContainers()).entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            if (!kind.containerClass().isInstance(entry.getValue())) {
                continue;
            }
            UpgradeContainerBase<?, ?> container = entry.getValue();
            if (menu.getUpgradeEnabled(entry.getKey())) {
                return Optional.of(container);
            }
            if (fallback == null) {
                fallback = container;
            }
        }
        return Optional.ofNullable(fallback);
    }

    public static UpgradeSlots inventory(UpgradeContainerBase<?, ?> container) {
        if (container instanceof ManaPileUpgradeContainer pile) {
            return pile.getUpgradeWrapper().getSlotInventory();
        }
        // Every non-mana-pile container is cast to StationUpgradeContainer, so any other container
        // type throws ClassCastException here.
        return ((StationUpgradeWrapper) ((StationUpgradeContainer) container).getUpgradeWrapper()).getInventory();
    }

    /**
     * Outside mana infusion, every slot except the tool slots is managed. For mana infusion, only
     * slots named by a need are managed, so other mana pile slots are never emptied by a transfer.
     * Example: a runic altar gets all slots true except WAND_SLOT.
     */
    public static boolean[] managed(StationKind kind, List<Need> needs, int size) {
        boolean[] result = new boolean[size];
        if (kind != StationKind.MANA_INFUSION) {
            Arrays.fill(result, true);
            for (int slot : toolSlots(kind)) {
                // Skips tool slot indices at or beyond size so the array write stays in bounds.
                if (slot < size) {
                    result[slot] = false;
                }
            }
            return result;
        }
        for (Need need : needs) {
            if (need.slot() >= 0 && need.slot() < size) {
                result[need.slot()] = true;
            }
        }
        return result;
    }

    /**
     * Tool slots hold the wand, pylons or spark; those slots are left untouched by clearing and
     * refilling.
     */
    private static int[] toolSlots(StationKind kind) {
        return switch (kind) {
            case RUNIC_ALTAR -> new int[] { RunicAltarUpgradeItem.Wrapper.WAND_SLOT };
            case ELVEN_PORTAL -> new int[] { ElvenPortalUpgradeItem.Wrapper.PYLON_SLOT_A, ElvenPortalUpgradeItem.Wrapper.PYLON_SLOT_B };
            case TERRA_PLATE -> new int[] { TerraPlateUpgradeItem.Wrapper.SPARK_SLOT };
            default -> new int[0];
        };
    }

    public static List<Slot> sources(StorageContainerMenuBase<?> menu, Player player) {
        List<Slot> result = new ArrayList<>();
        for (Slot slot : menu.slots) {
            // Container slot indices 0 to 35 are the main inventory and hotbar, so armour and
            // offhand slots are never sources.
            boolean playerSlot = slot.container == player.getInventory() && slot.getContainerSlot() >= 0 && slot.getContainerSlot() < 36;
            // The order of menu.slots is kept, and it defines the index space later used for
            // plan.takes.
            if ((playerSlot || menu.isStorageInventorySlot(slot.index)) && slot.isActive() && slot.mayPickup(player)) {
                result.add(slot);
            }
        }
        return result;
    }

    /**
     * The copies let plan decrement counts freely; index i of the result matches slot i of the
     * input list.
     */
    public static List<ItemStack> snapshot(List<Slot> slots) {
        List<ItemStack> result = new ArrayList<>(slots.size());
        for (Slot slot : slots) {
            result.add(slot.getItem().copy());
        }
        return result;
    }

    @Nullable
    public static List<Need> needs(StationKind kind, Recipe<?> recipe, Item preferred) {
        List<Ingredient> ingredients = recipe instanceof BotaniaRecipe br ? br.getIngredients() : List.of();
        List<Need> list = new ArrayList<>();
        switch (kind) {
            case RUNIC_ALTAR -> {
                // Ingredient i targets slot i with view i + 1. The reagent uses view 0 and keep,
                // so a matching reagent already in its slot stays put.
                if (!(recipe instanceof RunicAltarRecipe altar) || ingredients.isEmpty() || ingredients.size() > RunicAltarUpgradeItem.Wrapper.INGREDIENT_SLOTS) {
                    return null;
                }
                for (int i = 0; i < ingredients.size(); i++) {
                    list.add(new Need(i, List.of(ingredients.get(i)), i + 1, false));
                }
                list.add(new Need(RunicAltarUpgradeItem.Wrapper.REAGENT_SLOT, List.of(altar.getReagent()), 0, true));
            }
            case ELVEN_PORTAL -> {
                // Return recipes are refused. Every need has slot -1, so place stacks or spreads
                // units over any slot the portal accepts.
                if (!(recipe instanceof ElvenTradeRecipe trade) || trade.isReturnRecipe() || ingredients.isEmpty()) {
                    return null;
                }
                for (int i = 0; i < ingredients.size(); i++) {
                    list.add(new Need(-1, List.of(ingredients.get(i)), i, false));
                }
            }
            case TERRA_PLATE -> {
                if (!(recipe instanceof TerrestrialAgglomerationRecipe) || ingredients.isEmpty() || ingredients.size() > TerraPlateUpgradeItem.Wrapper.INGREDIENT_SLOTS) {
                    return null;
                }
                for (int i = 0; i < ingredients.size(); i++) {
                    list.add(new Need(i, List.of(ingredients.get(i)), i, false));
                }
            }
            case MANA_INFUSION -> {
                if (!(recipe instanceof ManaInfusionRecipe infusion) || ingredients.isEmpty()) {
                    return null;
                }
                // Only the first ingredient is used as the input.
                list.add(new Need(ManaPileUpgradeItem.Wrapper.INPUT_SLOT, List.of(ingredients.get(0)), 0, false));
                StateIngredient catalyst = infusion.getRecipeCatalyst();
                if (catalyst != null) {
                    // The catalyst matches only block items, by testing the block's default state;
                    // any other item never matches.
                    list.add(new Need(ManaPileUpgradeItem.Wrapper.CATALYST_SLOT, List.of(stack ->
                        stack.getItem() instanceof BlockItem block && catalyst.test(block.getBlock().defaultBlockState())), -1, true));
                }
            }
            case PETAL_APOTHECARY -> {
                if (!(recipe instanceof PetalApothecaryRecipe petals) || ingredients.isEmpty() || ingredients.size() > PetalApothecaryUpgradeItem.Wrapper.INGREDIENT_SLOTS) {
                    return null;
                }
                for (int i = 0; i < ingredients.size(); i++) {
                    list.add(new Need(i, List.of(ingredients.get(i)), i + 2, false));
                }
                // Views are ordered as water 0, reagent 1 and ingredients from 2. Water and
                // reagent are both keep needs.
                list.add(new Need(PetalApothecaryUpgradeItem.Wrapper.REAGENT_SLOT, List.of(petals.getReagent()), 1, true));
                list.add(new Need(PetalApothecaryUpgradeItem.Wrapper.WATER_SLOT, List.of(PetalApothecaryUpgradeItem.Wrapper::isWater), 0, true));
            }
            case BREWERY -> {
                if (!(recipe instanceof BotanicalBreweryRecipe brew) || ingredients.isEmpty() || ingredients.size() > BreweryUpgradeItem.Wrapper.INGREDIENT_SLOTS) {
                    return null;
                }
                // The preferred item goes first unless it is AIR, followed by the four defaults
                // without duplicates. For example, preferring a flask gives flask, vial, incense
                // stick, blood pendant. find tries options in this order, so the preferred
                // container wins whenever one is available.
                List<Item> containers = new ArrayList<>();
                if (preferred != Items.AIR) {
                    containers.add(preferred);
                }
                for (Item item : new Item[] { BotaniaItems.vial, BotaniaItems.flask, BotaniaItems.incenseStick, BotaniaItems.bloodPendant }) {
                    if (!containers.contains(item)) {
                        containers.add(item);
                    }
                }
                List<Predicate<ItemStack>> options = new ArrayList<>();
                for (Item container : containers) {
                    // A container qualifies only if it is unbrewed and the recipe produces a
                    // non-empty output for a single copy of it.
                    options.add(stack -> stack.is(container) && isUnbrewed(stack) && !brew.getOutput(stack.copyWithCount(1)).isEmpty());
                }
                list.add(new Need(BreweryUpgradeItem.Wrapper.CONTAINER_SLOT, options, 0, false));
                for (int i = 0; i < ingredients.size(); i++) {
                    // The container need uses view 0, and ingredient i targets slot i + 1 with
                    // view i + 1.
                    list.add(new Need(i + 1, List.of(ingredients.get(i)), i + 1, false));
                }
            }
        }
        return list;
    }

    private static boolean isUnbrewed(ItemStack stack) {
        // Items that are not brew items count as unbrewed; brew items count only when they carry
        // no brew or the fallback brew.
        return !(stack.getItem() instanceof BrewItem brewItem) || brewItem.getBrew(stack) == null || brewItem.getBrew(stack) == BotaniaBrews.fallbackBrew;
    }

    /**
     * Treats every target slot as managed.
     */
    public static Plan plan(List<Need> needs, List<ItemStack> sources, UpgradeSlots target, boolean multi, boolean max, boolean includeTarget) {
        boolean[] managed = new boolean[target.getSlots()];
        Arrays.fill(managed, true);
        return plan(needs, sources, target, multi, max, includeTarget, managed);
    }

    /**
     * The pool holds copies of the sources, followed by copies of managed, non-kept, non-empty
     * target stacks when includeTarget is set. This lets the station's current contents count
     * toward the recipe.
     */
    public static Plan plan(List<Need> needs, List<ItemStack> sources, UpgradeSlots target, boolean multi, boolean max, boolean includeTarget, boolean[] managed) {
        int targetSize = target.getSlots();
        boolean[] kept = new boolean[targetSize];
        // A keep need whose slot already holds a matching item marks that slot kept. It is then
        // skipped during filling and left out of the pool.
        for (Need need : needs) {
            if (need.keep() && need.slot() >= 0 && need.slot() < targetSize) {
                ItemStack current = target.getStackInSlot(need.slot());
                kept[need.slot()] = !current.isEmpty() && matches(need, current);
            }
        }
        List<ItemStack> pool = new ArrayList<>(sources.size() + targetSize);
        for (ItemStack s : sources) {
            pool.add(s.copy());
        }
        if (includeTarget) {
            for (int i = 0; i < targetSize; i++) {
                if (managed[i] && !kept[i] && !target.getStackInSlot(i).isEmpty()) {
                    pool.add(target.getStackInSlot(i).copy());
                }
            }
        }
        // Counts are tracked in separate arrays and the pool stacks are never shrunk, so
        // predicates always test full stacks and takes is simply initial minus available.
        int[] initial = new int[pool.size()];
        for (int i = 0; i < initial.length; i++) {
            initial[i] = pool.get(i).getCount();
        }
        int[] available = initial.clone();

        ItemStack[] slots = emptySlots(targetSize);
        // Fill repeatedly when asked for the maximum; a failing later round is rolled back.
        int rounds = (multi && max) ? MAX_ROUNDS : 1;
        for (int round = 0; round < rounds; round++) {
            int[] beforeAvailable = available.clone();
            ItemStack[] beforeSlots = copySlots(slots);
            List<Integer> missing = new ArrayList<>();
            for (Need need : needs) {
                if (need.slot() >= 0 && need.slot() < targetSize && kept[need.slot()]) {
                    continue;
                }
                int index = find(need, pool, available, target);
                // place receives a one-unit copy. A fixed slot filled in an earlier round makes
                // place fail, which ends multi-round filling. Example: a one-ingredient portal
                // trade with max and a pool of 3 iron ingots succeeds in rounds 0 to 2, fails in
                // round 3 and is rolled back, giving takes[0] = 3.
                if (index < 0 || !place(slots, target, need.slot(), pool.get(index).copyWithCount(1))) {
                    missing.add(need.view());
                    continue;
                }
                available[index]--;
            }
            if (!missing.isEmpty()) {
                if (round == 0) {
                    // A failure in the first round means the recipe cannot be met even once; the
                    // views that failed are returned for reporting.
                    return new Plan(false, missing, slots, new int[sources.size()], kept);
                }
                available = beforeAvailable;
                slots = beforeSlots;
                break;
            }
        }
        // Entries past sources.size() count units taken from reclaimed target stacks.
        int[] takes = new int[pool.size()];
        for (int i = 0; i < takes.length; i++) {
            takes[i] = initial[i] - available[i];
        }
        return new Plan(true, List.of(), slots, takes, kept);
    }

    private static boolean matches(Need need, ItemStack stack) {
        for (Predicate<ItemStack> option : need.options()) {
            if (option.test(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Options form the outer loop, so option order beats pool order. The pool is scanned in order,
     * sources before target stacks.
     */
    private static int find(Need need, List<ItemStack> pool, int[] available, UpgradeSlots target) {
        for (Predicate<ItemStack> option : need.options()) {
            for (int i = 0; i < pool.size(); i++) {
                ItemStack stack = pool.get(i);
                if (available[i] > 0 && option.test(stack) && fits(target, need.slot(), stack)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Checks only whether the item is valid for the slot, not whether the slot is occupied; place
     * handles occupancy.
     */
    private static boolean fits(UpgradeSlots target, int slot, ItemStack stack) {
        if (slot >= 0) {
            return slot < target.getSlots() && target.isItemValid(slot, stack);
        }
        for (int i = 0; i < target.getSlots(); i++) {
            if (target.isItemValid(i, stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A fixed slot takes one unit only while it is still empty in the plan. With slot -1, an
     * existing equal stack is grown first, up to the smaller of the slot limit and the item's max
     * stack size (a slot limit of 64 with a max stack of 16 caps it at 16). Only after that is the
     * first empty valid slot used.
     */
    private static boolean place(ItemStack[] slots, UpgradeSlots target, int slot, ItemStack unit) {
        if (slot >= 0) {
            if (slot >= slots.length || !slots[slot].isEmpty()) {
                return false;
            }
            slots[slot] = unit;
            return true;
        }
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].isEmpty() && ItemStack.isSameItemSameComponents(slots[i], unit) && slots[i].getCount() < Math.min(target.getSlotLimit(i), unit.getMaxStackSize())) {
                slots[i].grow(1);
                return true;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].isEmpty() && target.isItemValid(i, unit)) {
                slots[i] = unit;
                return true;
            }
        }
        return false;
    }

    private static ItemStack[] emptySlots(int size) {
        ItemStack[] slots = new ItemStack[size];
        // Sharing ItemStack.EMPTY here is harmless, because place only grows stacks that are not
        // empty.
        Arrays.fill(slots, ItemStack.EMPTY);
        return slots;
    }

    /**
     * A deep copy is needed because place mutates planned stacks through grow, and a rollback must
     * not share those mutated stacks.
     */
    private static ItemStack[] copySlots(ItemStack[] src) {
        ItemStack[] copy = new ItemStack[src.length];
        for (int i = 0; i < src.length; i++) {
            copy[i] = src[i].copy();
        }
        return copy;
    }
}
