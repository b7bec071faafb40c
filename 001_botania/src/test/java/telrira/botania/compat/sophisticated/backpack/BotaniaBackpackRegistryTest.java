/*
 * Checks what backpack registration produces when the host runs on the client side with the
 * backpack mods loaded. The first test covers which tiers exist, the gaia block's resistance and
 * its entry in the backpack block entity type. It also covers the item capability, which is the
 * empty handler until the backpack's inventory has been written. The second test uses the shared
 * server level: a dispenser places a manasteel backpack, the posted colour-handler event supplies
 * tint sources, and a water cauldron washes off its dye. The host's posted events, kept in
 * started, are where the tests find the block entity and tint registrations.
 */
package telrira.botania.compat.sophisticated.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.transfer.EmptyResourceHandler;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlock;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.IBackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModBlocks;

class BotaniaBackpackRegistryTest {
    @TempDir
    static Path game;
    /**
     * Host handle from start, used to read the events the host posted.
     */
    static StandInHost.Started started;
    /**
     * One server level shared by the dispenser and cauldron steps.
     */
    static ServerLevel level = new ServerLevel(RegistryAccess.EMPTY, new RecipeManager());

    @BeforeAll
    static void start() {
        // Client side, so client-only events such as the tint-source registration are posted too.
        started = StandInHost.start(Dist.CLIENT, List.of("sophisticatedcore", "sophisticatedbackpacks"), game);
    }

    private static Item item(BotaniaBackpackTier tier) {
        // Looks up the tier's item under the botania namespace by the tier's id.
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("botania", tier.id()));
    }

    @Test
    void theActiveTiersRegisterBackpacksWhoseItemCapabilityIsTheirInventory() {
        for (BotaniaBackpackTier tier : BotaniaBackpackTier.values()) {
            // Alfsteel needs Masterful Botany.
            assertEquals(tier != BotaniaBackpackTier.ALFSTEEL, BuiltInRegistries.ITEM.containsKey(Identifier.fromNamespaceAndPath("botania", tier.id())));
        }
        Block gaia = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("botania", "gaia_backpack"));
        assertEquals(2400F, ((BackpackBlock) gaia).getExplosionResistance());
        // The gaia block must be among the blocks added to the backpack block entity type through
        // the posted event.
        assertTrue(started.posted(BlockEntityTypeAddBlocksEvent.class).getAddedBlocks(ModBlocks.BACKPACK_TILE_TYPE.get()).contains(gaia));

        ItemStack bag = new ItemStack(item(BotaniaBackpackTier.GAIA));
        // Until the inventory has been written, the stack exposes the empty handler.
        assertSame(EmptyResourceHandler.instance(), Capabilities.Item.ITEM.getCapability(bag, null));
        // Writing to slot 594 both fills the inventory and shows the gaia tier has at least 595
        // slots.
        BackpackWrapper.fromStack(bag).getInventoryHandler().setStackInSlot(594, new ItemStack(Items.SLIME_BALL, 3));
        var inventory = Capabilities.Item.ITEM.getCapability(bag, null);
        // After the write the capability wraps the real inventory: 595 slots, with 3 slime balls
        // in the last one.
        assertEquals(595, inventory.size());
        assertEquals(3, inventory.getAmountAsLong(594));
        // The stand-in backpacks carry no tank or battery upgrade.
        assertNull(Capabilities.Fluid.ITEM.getCapability(bag, null));
        assertNull(Capabilities.Energy.ITEM.getCapability(bag, null));
    }

    @Test
    void aDispenserPlacesABackpackTheClientTintsItsDyeAndWaterWashesItOff() {
        Item manasteel = item(BotaniaBackpackTier.MANASTEEL);
        ItemStack stack = new ItemStack(manasteel, 2);
        BlockPos dispenser = new BlockPos(0, 64, 0);
        // A dispenser facing east, so it places into the block east of (0, 64, 0).
        BlockState facingEast = new DispenserBlock(BlockBehaviour.Properties.of()).defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST);
        var behavior = (OptionalDispenseItemBehavior) DispenserBlock.DISPENSER_REGISTRY.get(manasteel);
        // dispense returns the same stack object, with one backpack taken from it.
        assertSame(stack, behavior.dispense(new BlockSource(level, dispenser, facingEast), stack));
        assertTrue(behavior.isSuccess());
        BlockState placed = level.getBlockState(dispenser.relative(Direction.EAST));
        // The placed block is the first one in blocks(), the manasteel block.
        assertSame(BotaniaBackpackRegistry.blocks().iterator().next(), placed.getBlock());
        // The placed backpack faces west, back toward the dispenser.
        assertEquals(Direction.WEST, placed.getValue(BackpackBlock.FACING));
        assertEquals(1, stack.getCount());
        // The spot is now taken, so the second attempt fails and the stack keeps its last
        // backpack.
        behavior.dispense(new BlockSource(level, dispenser, facingEast), stack);
        assertFalse(behavior.isSuccess());

        IBackpackWrapper wrapper = BackpackWrapper.fromStack(stack);
        // Sets the main colour to green and leaves the accent at its default.
        wrapper.setColors(0xFF00FF00, BackpackColors.DEFAULT_ACCENT);
        // Tint index 0 gives the main colour and index 1 the accent.
        List<BlockTintSource> tints = started.posted(RegisterColorHandlersEvent.BlockTintSources.class).getSources().get(placed.getBlock());
        ClientLevel client = new ClientLevel(RegistryAccess.EMPTY);
        // The client level gets the placed block, and its block entity is given the dyed stack, so
        // tints come from the stack.
        client.setBlock(dispenser, placed, Block.UPDATE_ALL);
        ((BackpackBlockEntity) client.getBlockEntity(dispenser)).setBackpack(stack);
        assertEquals(0xFF00FF00, tints.get(0).colorInWorld(placed, client, dispenser));
        assertEquals(BackpackColors.DEFAULT_ACCENT, tints.get(1).colorInWorld(placed, client, dispenser));
        // Above the placed block there is no backpack block entity, so the tint falls back to the
        // default main colour.
        assertEquals(BackpackColors.DEFAULT_MAIN, tints.get(0).colorInWorld(placed, client, dispenser.above()));

        BlockPos cauldron = new BlockPos(5, 64, 0);
        // A full cauldron at level 3, away from the placed backpack.
        BlockState water = Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3);
        level.setBlock(cauldron, water, Block.UPDATE_ALL);
        var wash = CauldronInteractions.WATER.get(manasteel);
        assertEquals(InteractionResult.SUCCESS, wash.interact(water, level, cauldron, null, InteractionHand.MAIN_HAND, stack));
        assertEquals(BackpackColors.DEFAULT_MAIN, wrapper.getMainColor());
        // One wash uses one level: 3 − 1 = 2.
        assertEquals(2, level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));
        // A clean backpack is refused and the water stays.
        assertEquals(InteractionResult.FAIL, wash.interact(level.getBlockState(cauldron), level, cauldron, null, InteractionHand.MAIN_HAND, stack));
        assertEquals(2, level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));
    }
}
