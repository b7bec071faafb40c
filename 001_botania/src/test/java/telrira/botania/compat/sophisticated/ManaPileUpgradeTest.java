/*
 * Checks the mana pile upgrade's wrapper inside a backpack on a server level: absorbing mana from
 * tablets, capacity under stack upgrades, infusing items with mana, and discharging into a held
 * item. Each test builds a backpack through the test kit and takes its first pile wrapper. It then
 * sets the level's game time and calls tick by hand, so the per-interval gating is checked with
 * ticks that fall just before the next interval and just on it. The shared level has two infusion
 * recipes with the same wheat-seed input, and only one of them needs a livingrock catalyst, so the
 * catalyst decides which one runs.
 */
package telrira.botania.compat.sophisticated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telrira.botania.compat.sophisticated.ManaPileUpgradeItem.Wrapper.CATALYST_SLOT;
import static telrira.botania.compat.sophisticated.ManaPileUpgradeItem.Wrapper.INPUT_SLOT;
import static telrira.botania.compat.sophisticated.ManaPileUpgradeItem.Wrapper.OUTPUT_SLOT;
import static telrira.botania.compat.sophisticated.ManaPileUpgradeItem.Wrapper.SOURCE_SLOT;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.backpack;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.mana;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.pile;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.tablet;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;

import telrira.botania.api.recipe.ManaInfusionRecipe;
import telrira.botania.common.item.ManaTabletItem;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;

class ManaPileUpgradeTest {
    /**
     * Position passed to every tick; nothing is placed at it in these tests.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    @TempDir
    static Path game;
    /**
     * Shared by all tests; each test builds its own backpack and uses its own game-time range
     * (100s, 1000s, 2000s).
     */
    static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        // An empty common config leaves every pile setting at its default, and only the two
        // Sophisticated mods are loaded.
        SophisticatedTestKit.start(game, "", "sophisticatedcore", "sophisticatedbackpacks");
        RecipeManager recipes = new RecipeManager();
        // Both recipes take wheat seeds. The cookie one costs 500 and has no catalyst (null); the
        // clip one costs 700 and needs a livingrock block state below it.
        recipes.replaceRecipes(List.of(
                infusion("cookie", new ManaInfusionRecipe(Ingredient.of(Items.WHEAT_SEEDS), new ItemStack(BotaniaItems.manaCookie), 500, null)),
                infusion("clip", new ManaInfusionRecipe(Ingredient.of(Items.WHEAT_SEEDS), new ItemStack(BotaniaItems.clip), 700,
                        state -> state.is(BotaniaBlocks.livingrock)))));
        // The level is handed exactly these two recipes, so the pile's infusion lookups can only
        // match one of them.
        level = new ServerLevel(RegistryAccess.EMPTY, recipes);
    }

    /**
     * Wraps a recipe in a holder keyed in the recipe registry under the integration's id with the
     * given path.
     */
    private static RecipeHolder<?> infusion(String name, ManaInfusionRecipe recipe) {
        return new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, SophisticatedItems.id(name)), recipe);
    }

    /**
     * Sums the counts of every slot that holds the item across the whole storage, so a test need
     * not know which slot an output landed in; an empty inventory gives 0.
     */
    private static int count(InventoryHandler inventory, Item item) {
        int count = 0;
        for (int i = 0; i < inventory.size(); i++) {
            count += inventory.getStackInSlot(i).is(item) ? inventory.getStackInSlot(i).getCount() : 0;
        }
        return count;
    }

    @Test
    void absorbDrainsSlotThenStorageThenCarrierOncePerIntervalUpToCapacity() {
        // Absorbing takes from the pile's own source slot first, then the backpack's storage, then
        // the carrying player's inventory, and stops at the per-interval budget.
        Player player = new Player(level);
        IStorageWrapper storage = BackpackWrapper.fromStack(backpack(player, 0, new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE)));
        ManaPileUpgradeItem.Wrapper pile = pile(storage);
        pile.getSlotInventory().setStackInSlot(SOURCE_SLOT, tablet(300));
        storage.getInventoryHandler().setStackInSlot(7, tablet(300));
        ItemStack carried = tablet(1_000);
        player.getInventory().setItem(3, carried);

        // Time 100 opens an absorb interval, so this tick draws the full budget.
        level.setGameTime(100);
        pile.tick(player, level, POS);
        // The budget is pileAbsorbAmount (1000): 300 + 300 + 400.
        assertEquals(1_000, pile.getMana());
        assertEquals(0, mana(pile.getSlotInventory().getStackInSlot(SOURCE_SLOT)));
        assertEquals(0, mana(storage.getInventoryHandler().getStackInSlot(7)));
        assertEquals(600, mana(carried));

        // 119 is still inside the 20-tick interval that began at 100, so nothing more is drawn.
        level.setGameTime(119);
        pile.tick(player, level, POS);
        assertEquals(1_000, pile.getMana());

        // Capacity is pileBaseCapacity (100000) without stack upgrades: only 500 more fit.
        pile.insert(98_500, false);
        // The pile now holds 1000 + 98500 = 99500, which leaves room for 500; the slot and storage
        // tablets are already empty, so the carrier goes from 600 to 100.
        level.setGameTime(120);
        pile.tick(player, level, POS);
        assertEquals(100_000, pile.getMana());
        assertEquals(100, mana(carried));
        // Without a carrier the player is not drained.
        level.setGameTime(140);
        // 100000 - 50000 leaves 50000. With a null player the tick at 140 finds only empty tablets
        // in the slot and storage, so the total does not move.
        pile.extract(50_000, false);
        pile.tick(null, level, POS);
        assertEquals(50_000, pile.getMana());
        assertEquals(100, mana(carried));
    }

    @Test
    void capacityFollowsTheStackMultiplierAndHoldsBackStackUpgradeRemoval() {
        // The manasteel stack upgrade goes into upgrade slot 1, next to the pile in slot 0.
        IStorageWrapper storage = BackpackWrapper.fromStack(backpack(new Player(level), 0,
                new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE), new ItemStack(SophisticatedItems.MANASTEEL_STACK_UPGRADE)));
        ManaPileUpgradeItem.Wrapper pile = pile(storage);
        // 100000 * (1 + 0.5 * (1E06 - 1)) saturates.
        assertEquals(Integer.MAX_VALUE, pile.getCapacity());
        // The saturated capacity accepts all 150000 at once.
        assertEquals(150_000, pile.insert(150_000, false));
        // 150000 over a base of 100000 needs a multiplier of at least 2. Removing the stack
        // upgrade would drop it to 1, so the removal is refused and capacity stays saturated.
        assertEquals(2, pile.getMinimumMultiplierRequired());
        assertFalse(storage.getUpgradeHandler().setStackInSlot(1, ItemStack.EMPTY));
        assertEquals(Integer.MAX_VALUE, pile.getCapacity());

        // At 100000 stored a multiplier of 1 is enough, so the same removal now succeeds and
        // capacity falls back to the base.
        pile.extract(50_000, false);
        assertEquals(1, pile.getMinimumMultiplierRequired());
        assertTrue(storage.getUpgradeHandler().setStackInSlot(1, ItemStack.EMPTY));
        assertEquals(100_000, pile.getCapacity());
    }

    @Test
    void infusionPrefersTheCatalystRecipeFeedsFromAndOutputsToTheStorage() {
        IStorageWrapper storage = BackpackWrapper.fromStack(backpack(new Player(level), 0, new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE)));
        InventoryHandler inventory = storage.getInventoryHandler();
        ManaPileUpgradeItem.Wrapper pile = pile(storage);
        // 1800 covers one clip (700) and one cookie (500), leaving 600 for the shortfall check
        // later.
        pile.insert(1_800, false);
        pile.setInfusing(true);
        assertTrue(pile.getSlotInventory().isItemValid(INPUT_SLOT, new ItemStack(Items.WHEAT_SEEDS)));
        assertFalse(pile.getSlotInventory().isItemValid(INPUT_SLOT, new ItemStack(Items.BUCKET)));
        // Livingrock in the catalyst slot makes the clip recipe win, although both recipes take
        // wheat seeds.
        pile.getSlotInventory().setStackInSlot(CATALYST_SLOT, new ItemStack(BotaniaBlocks.livingrock.asItem()));
        pile.getSlotInventory().setStackInSlot(INPUT_SLOT, new ItemStack(Items.WHEAT_SEEDS));
        // Two more seeds wait in the storage's first slot, to be pulled into the input slot.
        inventory.setStackInSlot(0, new ItemStack(Items.WHEAT_SEEDS, 2));

        level.setGameTime(1_000);
        pile.tick(null, level, POS);
        // Fed from the storage (1 + 2), one infused on livingrock for 700, the clip output into the storage.
        assertEquals(2, pile.getSlotInventory().getStackInSlot(INPUT_SLOT).getCount());
        assertEquals(0, count(inventory, Items.WHEAT_SEEDS));
        assertTrue(pile.getSlotInventory().getStackInSlot(OUTPUT_SLOT).isEmpty());
        assertEquals(1, count(inventory, BotaniaItems.clip));
        // 1800 - 700 = 1100.
        assertEquals(1_100, pile.getMana());

        // Without a catalyst the plain recipe runs, once per interval.
        pile.getSlotInventory().setStackInSlot(CATALYST_SLOT, ItemStack.EMPTY);
        // 1019 is still inside the interval that began at 1000, so the cookie is only made at
        // 1020.
        level.setGameTime(1_019);
        pile.tick(null, level, POS);
        assertEquals(0, count(inventory, BotaniaItems.manaCookie));
        level.setGameTime(1_020);
        pile.tick(null, level, POS);
        assertEquals(1, count(inventory, BotaniaItems.manaCookie));
        // 1100 - 500 = 600.
        assertEquals(600, pile.getMana());
        // 100 short of the next craft's cost: nothing happens.
        pile.extract(200, false);
        level.setGameTime(1_040);
        pile.tick(null, level, POS);
        // The craft does not run, so the single seed stays in the input slot and the mana is
        // untouched at 600 - 200.
        assertEquals(1, pile.getSlotInventory().getStackInSlot(INPUT_SLOT).getCount());
        assertEquals(400, pile.getMana());

        // Input without an infusion recipe is put back into the storage.
        pile.getSlotInventory().setStackInSlot(INPUT_SLOT, new ItemStack(Items.BUCKET));
        // The bucket replaces the seed, and the tick at 1060 finds no recipe for it and moves it
        // into the storage.
        level.setGameTime(1_060);
        pile.tick(null, level, POS);
        assertTrue(pile.getSlotInventory().getStackInSlot(INPUT_SLOT).isEmpty());
        assertEquals(1, count(inventory, Items.BUCKET));
    }

    @Test
    void dischargeChargesTheSourceSlotItemAndNeverAbsorbs() {
        Player player = new Player(level);
        ItemStack carried = tablet(5_000);
        player.getInventory().setItem(3, carried);
        ManaPileUpgradeItem.Wrapper pile = pile(backpack(player, 0, new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE)));
        // The pile holds 1500, and the tablet in the source slot has exactly 1200 of room.
        pile.insert(1_500, false);
        pile.setDischarging(true);
        pile.getSlotInventory().setStackInSlot(SOURCE_SLOT, tablet(ManaTabletItem.MAX_MANA - 1_200));

        level.setGameTime(2_000);
        // At 2000 a full 1000 goes into the tablet, leaving 500 in the pile and 200 of room in the
        // tablet.
        pile.tick(player, level, POS);
        // pileChargeRate (1000) per pileChargeInterval (10 ticks), then only the room left.
        assertEquals(500, pile.getMana());
        // 2009 falls inside the 10-tick charge interval, so nothing moves.
        level.setGameTime(2_009);
        pile.tick(player, level, POS);
        assertEquals(500, pile.getMana());
        level.setGameTime(2_010);
        // At 2010 only the 200 of room is charged: 500 - 200 = 300, and the tablet is full.
        pile.tick(player, level, POS);
        assertEquals(300, pile.getMana());
        assertEquals(ManaTabletItem.MAX_MANA, mana(pile.getSlotInventory().getStackInSlot(SOURCE_SLOT)));
        // The carried tablet keeps its 5000, because a discharging pile does not absorb.
        assertEquals(5_000, mana(carried));
    }
}
