/*
 * Exercises the five station upgrades (runic altar, elven portal, brewery, petal apothecary and
 * terra plate) by installing each into upgrade slot 1 of a fresh backpack, with a Mana Pile in
 * slot 0 unless the mana is negative. Each test builds a ServerLevel whose recipe manager holds
 * only the recipes it passes, then fills the station's slots and the backpack inventory. After
 * each call to tick it checks the StationState, the pile's mana and the inventory contents.
 * Judging by the asserted values, the state holds a status, the pile's mana after the tick and the
 * matched recipe's cost. The tick helper advances game time by 20 after every call, so each later
 * call lands in a new interval.
 */
package telrira.botania.compat.sophisticated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewContainer;
import telrira.botania.api.brew.BrewItem;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.api.recipe.PetalApothecaryRecipe;
import telrira.botania.api.recipe.RunicAltarRecipe;
import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;

/** Each station upgrade, installed in a backpack beside a Mana Pile, ticked as the host ticks upgrades, once per interval (20). */
class StationUpgradeTest {
    /**
     * Livingrock item used as the runic altar's reagent; it is set in start, after the host has
     * started, rather than at class initialisation.
     */
    private static Item rock;

    @BeforeAll
    static void start(@TempDir Path game) {
        // Starts a dedicated-server host once for the class, with both sophisticated mods loaded
        // and a JUnit temporary directory as the game directory.
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("sophisticatedcore", "sophisticatedbackpacks"), game);
        rock = BotaniaBlocks.livingrock.asItem();
    }

    @Test
    void runicAltarCraftsDrainsThePileReturnsRunesRefillsAndReportsWhatIsMissing() {
        // One recipe: two livingrock-free inputs (a mana rune and a cookie), livingrock as reagent
        // and a cost of 5000.
        ServerLevel level = level(new RunicAltarRecipe(new ItemStack(BotaniaItems.terraPick), Ingredient.of(rock), 5000, true,
                List.of(Ingredient.of(BotaniaItems.runeMana), Ingredient.of(BotaniaItems.manaCookie))));
        IStorageWrapper storage = backpack(9);
        // The pile starts at 7000, enough for exactly one craft: 7000 − 5000 = 2000 leaves too
        // little for a second.
        RunicAltarUpgradeItem.Wrapper altar = install(storage, SophisticatedItems.RUNIC_ALTAR_UPGRADE, RunicAltarUpgradeItem.TYPE, 7000);
        UpgradeSlots slots = altar.getInventory();
        // Inputs go in slots 0 and 1, two livingrock in reagent slot 16; slot 17 holds the wand
        // once it is added.
        slots.setStackInSlot(0, new ItemStack(BotaniaItems.runeMana));
        slots.setStackInSlot(1, new ItemStack(BotaniaItems.manaCookie));
        slots.setStackInSlot(16, new ItemStack(rock, 2));
        // Spare cookie and livingrock in the backpack inventory supply the refill after the craft.
        storage.getInventoryHandler().setStackInSlot(0, new ItemStack(BotaniaItems.manaCookie));
        storage.getInventoryHandler().setStackInSlot(1, new ItemStack(rock));

        // Slot 17 is still empty, so the altar reports NO_WAND and takes no mana.
        tick(altar, level);
        assertEquals(new StationState(StationState.NO_WAND, 7000, 5000), altar.getState());

        slots.setStackInSlot(17, new ItemStack(BotaniaItems.twigWand));
        tick(altar, level);
        assertEquals(new StationState(StationState.WORKING, 2000, 5000), altar.getUpgradeStack().get(SophisticatedComponents.STATION));
        assertEquals(2000, pileMana(storage));
        // Only the pick remains, because the spare cookie and livingrock left the inventory; slot
        // 16 reads 2 because one livingrock was used and one refilled it: 2 − 1 + 1 = 2.
        assertEquals(List.of("1 botania:terra_pick"), contents(storage));
        // The returned rune went into the storage and, with the cookie and livingrock, was fed back into the slots.
        assertEquals(List.of("1 botania:rune_mana", "1 botania:mana_cookie", "2 botania:livingrock", "1 botania:twig_wand"), contents(slots));

        // 2000 is below the 5000 cost, so the refilled altar waits with NEED_MANA.
        tick(altar, level);
        assertEquals(new StationState(StationState.NEED_MANA, 2000, 5000), altar.getState());
        slots.setStackInSlot(16, ItemStack.EMPTY);
        // Mana is still short, yet NO_REAGENT is reported, so a missing reagent is reported ahead
        // of missing mana.
        tick(altar, level);
        assertEquals(new StationState(StationState.NO_REAGENT, 2000, 5000), altar.getState());
        slots.setStackInSlot(16, new ItemStack(rock));
        // With the reagent back and the pile removed, NO_PILE is reported and the mana field drops
        // to 0.
        storage.getUpgradeHandler().setStackInSlot(0, ItemStack.EMPTY);
        tick(altar, level);
        assertEquals(new StationState(StationState.NO_PILE, 0, 5000), altar.getState());
    }

    @Test
    void elvenPortalTradesThroughTheFirstOneWayRecipeOnlyWithBothPylons() {
        // Both recipes take one cookie; the result below shows the portal used the second one,
        // giving a clip, not the lexicon.
        ServerLevel level = level(
                new ElvenTradeRecipe(List.of(Ingredient.of(BotaniaItems.manaCookie)), List.of(new ItemStack(BotaniaItems.lexicon)), true),
                new ElvenTradeRecipe(List.of(Ingredient.of(BotaniaItems.manaCookie)), List.of(new ItemStack(BotaniaItems.clip)), false));
        IStorageWrapper storage = backpack(9);
        ElvenPortalUpgradeItem.Wrapper portal = install(storage, SophisticatedItems.ELVEN_PORTAL_UPGRADE, ElvenPortalUpgradeItem.TYPE, 1000);
        // Three cookies in slot 0 and one pylon in slot 8; slot 9 is the second pylon slot.
        portal.getInventory().setStackInSlot(0, new ItemStack(BotaniaItems.manaCookie, 3));
        portal.getInventory().setStackInSlot(8, new ItemStack(BotaniaBlocks.naturaPylon));

        tick(portal, level);
        // With one pylon the trade does not start: mana stays 1000 and the cost field is 0.
        assertEquals(new StationState(StationState.NO_PYLONS, 1000, 0), portal.getState());

        portal.getInventory().setStackInSlot(9, new ItemStack(BotaniaBlocks.naturaPylon));
        tick(portal, level);
        // The trade cost 500 (1000 − 500 = 500) and one cookie (3 − 1 = 2); both pylons stay in
        // place.
        assertEquals(new StationState(StationState.WORKING, 500, 500), portal.getState());
        assertEquals(List.of("1 botania:clip"), contents(storage));
        assertEquals(List.of("2 botania:mana_cookie", "1 botania:natura_pylon", "1 botania:natura_pylon"), contents(portal.getInventory()));
    }

    @Test
    void breweryFillsTheVesselAtTheVesselsManaCost() {
        // Brew with base cost 1000; the vessel below raises it to 1500.
        Brew brew = new Brew(1000);
        Item brewed = new Brewed(brew);
        Item vessel = new Vessel(brewed);
        ServerLevel level = level(new BotanicalBreweryRecipe(brew, List.of(Ingredient.of(BotaniaItems.manaCookie), Ingredient.of(Items.WHEAT_SEEDS))));
        IStorageWrapper storage = backpack(9);
        // 2500 covers the vessel brew (1500) and then a plain incense stick (1000), ending at
        // exactly 0.
        BreweryUpgradeItem.Wrapper brewery = install(storage, SophisticatedItems.BREWERY_UPGRADE, BreweryUpgradeItem.TYPE, 2500);
        UpgradeSlots slots = brewery.getInventory();
        // Slot 0 takes the empty vessel, but slot 1 refuses an already brewed item.
        assertTrue(slots.isItemValid(0, new ItemStack(vessel)) && !slots.isItemValid(1, new ItemStack(brewed)));
        fill(slots, new ItemStack(vessel));

        tick(brewery, level);
        // 2500 − 1500 = 1000 left; the cost field shows the vessel's cost, not the brew's base
        // cost.
        assertEquals(new StationState(StationState.WORKING, 1000, 1500), brewery.getState());
        assertEquals(brewed, storage.getInventoryHandler().getStackInSlot(0).getItem());
        assertEquals(List.of(), contents(slots));

        // An incense stick that already holds a brew is not brewed again; a plain one is.
        ItemStack stick = new ItemStack(BotaniaItems.incenseStick);
        // The stick here already carries a brew, so no craft should happen.
        fill(slots, ((BrewContainer) BotaniaItems.incenseStick).getItemForBrew(new Brew(10), stick));
        tick(brewery, level);
        // All three slots keep their items and the pile keeps 1000, so nothing was brewed.
        assertEquals(List.of("1 botania:incense_stick", "1 minecraft:wheat_seeds", "1 botania:mana_cookie"), contents(slots));
        assertEquals(1000, pileMana(storage));
        // The seeds and cookie from the refused attempt are still in slots 1 and 2, so only the
        // vessel is swapped.
        slots.setStackInSlot(0, stick);
        tick(brewery, level);
        // The plain stick costs the brew's base 1000, taking the pile from 1000 to 0.
        assertEquals(new StationState(StationState.WORKING, 0, 1000), brewery.getState());
        // The brewed stick lands in inventory slot 1, because slot 0 still holds the vessel's
        // output.
        assertEquals(brew, ((BrewItem) BotaniaItems.incenseStick).getBrew(storage.getInventoryHandler().getStackInSlot(1)));
    }

    @Test
    void petalApothecaryCraftsWithoutManaAndHandsBackTheBucket() {
        ServerLevel level = level(new PetalApothecaryRecipe(new ItemStack(BotaniaItems.flightTiara), Ingredient.of(Items.WHEAT_SEEDS),
                List.of(Ingredient.of(BotaniaItems.manaCookie))));
        IStorageWrapper storage = backpack(9);
        // Mana −1 makes install skip the pile, so this station runs with no pile at all.
        PetalApothecaryUpgradeItem.Wrapper apothecary = install(storage, SophisticatedItems.PETAL_APOTHECARY_UPGRADE, PetalApothecaryUpgradeItem.TYPE, -1);
        UpgradeSlots slots = apothecary.getInventory();
        slots.setStackInSlot(0, new ItemStack(BotaniaItems.manaCookie));
        // This water bucket sits in the inventory, not in the station, so it does not satisfy the
        // water check.
        storage.getInventoryHandler().setStackInSlot(0, new ItemStack(Items.WATER_BUCKET));

        // Water is looked for in slot 17, which is still empty.
        tick(apothecary, level);
        assertEquals(StationState.NO_WATER, apothecary.getState().status());
        slots.setStackInSlot(17, new ItemStack(Items.WATER_BUCKET));
        tick(apothecary, level);
        // Slot 16 holds the seed; it is empty, so the next requirement is reported.
        assertEquals(StationState.NO_SEED, apothecary.getState().status());

        slots.setStackInSlot(16, new ItemStack(Items.WHEAT_SEEDS, 5));
        tick(apothecary, level);
        // No mana is involved: with no pile and no cost both numbers are 0.
        assertEquals(new StationState(StationState.WORKING, 0, 0), apothecary.getState());
        // The used water comes back as an empty bucket; the inventory's water bucket is gone and
        // slot 17 holds one again, while one seed is used (5 − 1 = 4).
        assertEquals(List.of("1 botania:flight_tiara", "1 minecraft:bucket"), contents(storage));
        assertEquals(List.of("4 minecraft:wheat_seeds", "1 minecraft:water_bucket"), contents(slots));
    }

    @Test
    void terraPlateNeedsASparkAndRoomForItsOutput() {
        // Costs 10,000 and needs a cookie and a clip.
        ServerLevel level = level(new TerrestrialAgglomerationRecipe(10_000, new ItemStack(BotaniaItems.terraPick),
                List.of(Ingredient.of(BotaniaItems.manaCookie), Ingredient.of(BotaniaItems.clip))));
        IStorageWrapper storage = backpack(1);
        TerraPlateUpgradeItem.Wrapper plate = install(storage, SophisticatedItems.TERRA_PLATE_UPGRADE, TerraPlateUpgradeItem.TYPE, 15_000);
        UpgradeSlots slots = plate.getInventory();
        slots.setStackInSlot(3, new ItemStack(BotaniaItems.clip));
        slots.setStackInSlot(7, new ItemStack(BotaniaItems.manaCookie));
        storage.getInventoryHandler().setStackInSlot(0, new ItemStack(Items.WHEAT_SEEDS));

        tick(plate, level);
        // Spark slot 20 is empty; the cost field is 0 while this is reported.
        assertEquals(new StationState(StationState.NO_SPARK, 15_000, 0), plate.getState());
        slots.setStackInSlot(20, new ItemStack(BotaniaItems.spark));
        tick(plate, level);
        // With the spark in place the recipe is known (cost 10,000) but the single slot is full,
        // so nothing is used.
        assertEquals(new StationState(StationState.NO_SPACE, 15_000, 10_000), plate.getState());

        storage.getInventoryHandler().setStackInSlot(0, ItemStack.EMPTY);
        tick(plate, level);
        // Freeing the slot lets the craft run: 15,000 − 10,000 = 5000, both inputs used and the
        // spark kept.
        assertEquals(new StationState(StationState.WORKING, 5000, 10_000), plate.getState());
        assertEquals(List.of("1 botania:terra_pick"), contents(storage));
        assertEquals(List.of("1 botania:spark"), contents(slots));
    }

    /** A backpack with {@code slots} slots and two upgrade slots. */
    private static IStorageWrapper backpack(int slots) {
        // The slot count and upgrade count are passed as suppliers to BackpackItem; fromStack
        // gives a wrapper over the new stack.
        return BackpackWrapper.fromStack(new ItemStack(new BackpackItem(() -> slots, () -> 2, () -> null, properties -> properties, new Item.Properties())));
    }

    /**
     * Builds a server level whose recipe manager holds exactly the given recipes.
     */
    private static ServerLevel level(Recipe<?>... recipes) {
        List<RecipeHolder<?>> holders = new ArrayList<>();
        for (int i = 0; i < recipes.length; i++) {
            // Each recipe gets the key botania:test/<index>, so several recipes in one test never
            // share a key.
            holders.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("botania", "test/" + i)), recipes[i]));
        }
        RecipeManager manager = new RecipeManager();
        manager.replaceRecipes(holders);
        // An empty registry access is enough here, because the stations only need recipes.
        return new ServerLevel(RegistryAccess.EMPTY, manager);
    }

    /** Installs a Mana Pile holding {@code mana} (none if negative) and the station; returns the station's wrapper. */
    private static <W extends IUpgradeWrapper> W install(IStorageWrapper storage, Item station, UpgradeType<W> type, int mana) {
        // A negative amount installs no pile, which leaves upgrade slot 0 empty.
        if (mana >= 0) {
            ItemStack pile = new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE);
            pile.set(SophisticatedComponents.MANA, mana);
            // setStackInSlot must return true, so a refused upgrade fails the test here rather
            // than later.
            assertTrue(storage.getUpgradeHandler().setStackInSlot(0, pile));
        }
        assertTrue(storage.getUpgradeHandler().setStackInSlot(1, new ItemStack(station)));
        // Returns the first wrapper of the requested type, the station just put in slot 1.
        return storage.getUpgradeHandler().getTypeWrappers(type).get(0);
    }

    /** Puts the vessel and the recipe's two ingredients into the brewery's slots. */
    private static void fill(UpgradeSlots slots, ItemStack vessel) {
        // Slot 0 takes the vessel and slots 1 and 2 take the two ingredients.
        slots.setStackInSlot(0, vessel);
        slots.setStackInSlot(1, new ItemStack(Items.WHEAT_SEEDS));
        slots.setStackInSlot(2, new ItemStack(BotaniaItems.manaCookie));
    }

    /** Ticks, then moves on to the next interval. */
    private static void tick(StationUpgradeWrapper<?, ?> station, ServerLevel level) {
        // Ticks with no player, at the origin.
        station.tick(null, level, new BlockPos(0, 0, 0));
        // Adds 20 to the game time so the next tick starts a new interval.
        level.setGameTime(level.getGameTime() + 20);
    }

    private static int pileMana(IStorageWrapper storage) {
        // Reads upgrade slot 0; an empty or pile-less slot yields 0 through getOrDefault.
        return storage.getUpgradeHandler().getStackInSlot(0).getOrDefault(SophisticatedComponents.MANA, 0);
    }

    /**
     * Lists non-empty inventory slots in slot order as "count item", skipping empty slots, so
     * positions are not kept.
     */
    private static List<String> contents(IStorageWrapper storage) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < storage.getInventoryHandler().size(); i++) {
            add(out, storage.getInventoryHandler().getStackInSlot(i));
        }
        return out;
    }

    /**
     * Same listing for a station's own slots.
     */
    private static List<String> contents(UpgradeSlots slots) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < slots.getSlots(); i++) {
            add(out, slots.getStackInSlot(i));
        }
        return out;
    }

    private static void add(List<String> out, ItemStack stack) {
        if (!stack.isEmpty()) {
            // The item part prints as its registry id, as the asserted strings show, for example
            // "2 botania:livingrock".
            out.add(stack.getCount() + " " + stack.getItem());
        }
    }

    /** A brew container standing in for the mod's vials: the brew costs 500 more in it. */
    private static final class Vessel extends Item implements BrewContainer {
        /**
         * Item handed back by getItemForBrew for any brew.
         */
        private final Item brewed;

        Vessel(Item brewed) {
            super(new Item.Properties());
            this.brewed = brewed;
        }

        @Override
        public ItemStack getItemForBrew(Brew brew, ItemStack stack) {
            // Ignores both the brew and the stack and always returns one brewed item.
            return new ItemStack(brewed);
        }

        @Override
        public int getManaCost(Brew brew, ItemStack stack) {
            // The base brew cost plus 500; for Brew(1000) that is 1500.
            return brew.getManaCost() + 500;
        }
    }

    /**
     * Brewed item that reports the fixed brew it was built with.
     */
    private static final class Brewed extends Item implements BrewItem {
        private final Brew brew;

        Brewed(Brew brew) {
            super(new Item.Properties());
            this.brew = brew;
        }

        @Override
        public Brew getBrew(ItemStack stack) {
            return brew;
        }
    }
}
