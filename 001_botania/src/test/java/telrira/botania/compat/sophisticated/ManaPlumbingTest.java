/*
 * Checks how mana pile upgrades reach the rest of the mod's mana handling: player ticks charging
 * carried items, a tablet worn in a Curios slot, tools drawing mana, and placed backpacks exposing
 * receiver and spark capabilities. Piles are built as item stacks with their mana and discharge
 * flag preset through data components, then installed into backpacks in the player's inventory. In
 * the player-side tests only backpacks that also hold a mana link upgrade take part. Player ticks
 * are driven by posting the NeoForge post-tick event, with the level's game time set by hand
 * before each post.
 */
package telrira.botania.compat.sophisticated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.backpack;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.mana;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.pile;
import static telrira.botania.compat.sophisticated.SophisticatedTestKit.tablet;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;

import top.theillusivec4.curios.api.CuriosApi;

import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.api.mana.ManaItemHandler;
import telrira.botania.api.mana.ManaReceiver;
import telrira.botania.api.mana.spark.SparkAttachable;
import telrira.botania.common.impl.mana.PlayerManaSources;
import telrira.botania.common.item.ManaTabletItem;

class ManaPlumbingTest {
    @TempDir
    static Path game;
    /**
     * Plain level shared by all tests; each test sets game time in its own range.
     */
    static Level level;

    @BeforeAll
    static void start() throws Exception {
        // Curios is loaded as well, for the worn-tablet test.
        SophisticatedTestKit.start(game, "", "sophisticatedcore", "sophisticatedbackpacks", "curios");
        level = new Level(false, RegistryAccess.EMPTY);
    }

    private static ItemStack link() {
        return new ItemStack(SophisticatedItems.MANA_LINK_UPGRADE);
    }

    /**
     * Presets the stored mana component. The discharge component is set only when asked for, so a
     * non-discharging pile simply has no such component.
     */
    private static ItemStack pileWith(int mana, boolean discharging) {
        ItemStack pile = new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE);
        pile.set(SophisticatedComponents.MANA, mana);
        if (discharging) {
            pile.set(SophisticatedComponents.PILE_DISCHARGE, true);
        }
        return pile;
    }

    @Test
    void playerTicksChargeCarriedManaItemsFromDischargingPilesOfLinkedBackpacks() {
        Player player = new Player(level);
        // The backpack in slot 0 has a link, a discharging pile and a non-discharging one; the one
        // in slot 1 has a discharging pile but no link.
        ItemStack linked = backpack(player, 0, link(), pileWith(5_000, true), pileWith(5_000, false));
        ItemStack unlinked = backpack(player, 1, pileWith(5_000, true));
        // The nearly full tablet in slot 2 comes before the empty one in slot 3. Of the 1000
        // drawn, 200 fill the first and the remaining 800 go to the second.
        ItemStack nearlyFull = tablet(ManaTabletItem.MAX_MANA - 200);
        ItemStack empty = tablet(0);
        player.getInventory().setItem(2, nearlyFull);
        player.getInventory().setItem(3, empty);

        level.setGameTime(500);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // One draw of pileChargeRate (1000) from the discharging pile of the linked backpack, in inventory order.
        assertEquals(ManaTabletItem.MAX_MANA, mana(nearlyFull));
        assertEquals(800, mana(empty));
        var piles = BackpackWrapper.fromStack(linked).getUpgradeHandler().getTypeWrappers(ManaPileUpgradeItem.TYPE);
        // Only the discharging pile paid, 5000 - 1000.
        assertEquals(4_000, piles.get(0).getMana());
        assertEquals(5_000, piles.get(1).getMana());
        assertEquals(5_000, pile(unlinked).getMana());

        // 509 lies inside the 10-tick charge interval begun at 500; at 510 another 1000 goes to
        // the empty tablet, since the other is already full.
        level.setGameTime(509);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertEquals(800, mana(empty));
        level.setGameTime(510);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertEquals(1_800, mana(empty));

        // Switching the link upgrade off cuts the backpack out at the next interval, so 1800
        // stays.
        BackpackWrapper.fromStack(linked).getUpgradeHandler().getTypeWrappers(ManaLinkUpgradeItem.TYPE).get(0).setEnabled(false);
        level.setGameTime(520);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertEquals(1_800, mana(empty));
    }

    @Test
    void pilesChargeAndAbsorbATabletWornInACuriosSlot() {
        Player player = new Player(level);
        ItemStack worn = tablet(0);
        // The tablet does not stack, which fits the single item held in a Curios slot.
        assertEquals(1, worn.getMaxStackSize());
        CuriosApi.getCuriosInventory(player).orElseThrow().getEquippedCurios().setStackInSlot(0, worn);
        ItemStack linked = backpack(player, 0, link(), pileWith(5_000, true));

        level.setGameTime(900);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // One draw of 1000 from the linked discharging pile reaches the worn tablet.
        assertEquals(1_000, mana(worn));
        // With discharge off, ticking the pile directly absorbs the 1000 back from the worn
        // tablet, which restores 5000.
        pile(linked).setDischarging(false);
        pile(linked).tick(player, level, new BlockPos(0, 0, 0));
        assertEquals(5_000, pile(linked).getMana());
        assertEquals(0, mana(worn));
    }

    @Test
    void toolsDrawManaFromThePilesOfLinkedBackpacks() {
        Player player = new Player(level);
        ItemStack linked = backpack(player, 0, link(), pileWith(3_000, false));
        backpack(player, 1, pileWith(9_000, false));
        ItemStack tool = new ItemStack(Items.BUCKET);

        level.setGameTime(700);
        // Only the linked backpack's 3000 counts, and the 9000 in the unlinked one is ignored. An
        // empty tool stack reports 0.
        assertEquals(3_000, PlayerManaSources.getAvailable(player, tool));
        assertEquals(0, PlayerManaSources.getAvailable(player, ItemStack.EMPTY));
        // The request with remove false is capped at the 3000 available and takes nothing; the
        // request with remove true takes 1200, leaving 1800.
        assertEquals(3_000, ManaItemHandler.instance().requestMana(tool, player, 5_000, false));
        assertEquals(1_200, ManaItemHandler.instance().requestMana(tool, player, 1_200, true));
        assertEquals(1_800, pile(linked).getMana());
        // A real take drops the tick's cached total.
        assertEquals(1_800, PlayerManaSources.getAvailable(player, tool));

        // Time 701 is a new tick, so the total is worked out again instead of taken from tick
        // 700's cache, and the disabled pile gives 0.
        pile(linked).setEnabled(false);
        level.setGameTime(701);
        assertEquals(0, PlayerManaSources.getAvailable(player, tool));
    }

    @Test
    void placedBackpacksTakeBurstAndSparkManaIntoTheirPiles() {
        // A backpack block entity at (4, 64, 4) holds a backpack with one pile. It is set into the
        // level so the capability lookups below can find it.
        BackpackBlockEntity placed = new BackpackBlockEntity(new BlockPos(4, 64, 4), Blocks.AIR.defaultBlockState());
        placed.setBackpack(backpack(new Player(level), 0, new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE)));
        level.setBlockEntity(placed);
        ManaPileUpgradeItem.Wrapper pile = pile(placed.getStorageWrapper());
        ManaReceiver receiver = BotaniaCapabilities.MANA_RECEIVER.getCapability(placed, Direction.UP);
        SparkAttachable spark = assertInstanceOf(SparkAttachable.class, BotaniaCapabilities.SPARK_ATTACHABLE.getCapability(placed, Direction.UP));

        receiver.receiveMana(2_000);
        assertEquals(2_000, pile.getMana());
        assertEquals(2_000, receiver.getCurrentMana());
        assertTrue(receiver.canReceiveManaFromBursts());
        assertTrue(spark.canAttachSpark(new ItemStack(Items.BUCKET)));
        // Space left is the base capacity minus what is stored, 100000 - 2000.
        assertEquals(98_000, spark.getAvailableSpaceForMana());

        // An oversized amount is clamped at capacity. A negative amount takes mana out: 100000 -
        // 30000 = 70000.
        receiver.receiveMana(500_000);
        assertEquals(100_000, pile.getMana());
        assertTrue(receiver.isFull());
        assertTrue(spark.areIncomingTranfersDone());
        receiver.receiveMana(-30_000);
        assertEquals(70_000, pile.getMana());

        // With the pile disabled the receiver reports full and holding 0 at once, and sparks can
        // no longer attach.
        pile.setEnabled(false);
        assertTrue(receiver.isFull());
        assertEquals(0, receiver.getCurrentMana());
        assertFalse(spark.canAttachSpark(new ItemStack(Items.BUCKET)));
    }
}
