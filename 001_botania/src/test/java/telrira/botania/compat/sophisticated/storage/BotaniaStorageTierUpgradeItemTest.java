/*
 * Tests the tier upgrade items used on Sophisticated's netherite storages in one shared server
 * level. Each use goes through onItemUseFirst with a context on the given position, facing up. The
 * player records every overlay message in a shared list as the key followed by its arguments. Each
 * test removes the messages it expects, and the second test ends by checking that the list is
 * empty.
 */
package telrira.botania.compat.sophisticated.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ChestBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.WoodStorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.common.gui.StorageContainerMenu;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

class BotaniaStorageTierUpgradeItemTest {
    @TempDir
    static Path game;
    static ServerLevel level;
    /**
     * Shared by both tests, so each expected message is removed as soon as it is checked.
     */
    static final List<String> messages = new ArrayList<>();
    static Player player;

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("sophisticatedcore", "sophisticatedstorage"), game);
        level = new ServerLevel(RegistryAccess.EMPTY, new RecipeManager());
        player = new Player(level) {
            @Override
            public void sendOverlayMessage(Component message) {
                // Builds "key arg1 arg2", turning Component arguments into strings. A message
                // without translatable contents would fail the cast.
                messages.add(message.getString() + Arrays.stream(((TranslatableContents) message.getContents()).getArgs())
                        .map(arg -> " " + (arg instanceof Component c ? c.getString() : arg)).reduce("", String::concat));
            }
        };
    }

    private static ItemStack upgrades(BotaniaStorageTier tier, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("botania", tier.upgradeName())), count);
    }

    private static InteractionResult use(ItemStack stack, BlockPos pos) {
        // Calls the item's onItemUseFirst with the main hand, the stack itself and an UP face at
        // pos.
        return stack.getItem().onItemUseFirst(stack, new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, pos, Direction.UP));
    }

    private static StorageBlockEntity place(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
        // The cast relies on the block placed at pos having a storage block entity.
        return (StorageBlockEntity) level.getBlockEntity(pos);
    }

    @Test
    void aBarrelAndATankMoveUpOneTierInPlaceKeepingContentsAndGrowingSlots() {
        BlockPos pos = new BlockPos(0, 64, 0);
        // Slot 179 is filled before the upgrade so the test can check that contents keep their
        // slot after the inventory grows.
        place(pos, ModBlocks.NETHERITE_BARREL.get().defaultBlockState().setValue(BarrelBlock.FACING, Direction.UP))
                .getStorageWrapper().getInventoryHandler().setStackInSlot(179, new ItemStack(Items.SLIME_BALL, 5));
        ItemStack stack = upgrades(BotaniaStorageTier.MANASTEEL, 1);
        assertEquals(InteractionResult.SUCCESS, use(stack, pos));
        assertSame(BotaniaStorageRegistry.barrel(BotaniaStorageTier.MANASTEEL), level.getBlockState(pos).getBlock());
        // The block swap must carry over the FACING set when the barrel was placed.
        assertEquals(Direction.UP, level.getBlockState(pos).getValue(BarrelBlock.FACING));
        StorageBlockEntity barrel = (StorageBlockEntity) level.getBlockEntity(pos);
        // The upgraded barrel has the manasteel size of 280 slots and 6 upgrade slots.
        assertEquals(280, barrel.getStorageWrapper().getInventoryHandler().size());
        assertEquals(6, barrel.getStorageWrapper().getUpgradeHandler().size());
        assertEquals(5, barrel.getStorageWrapper().getInventoryHandler().getStackInSlot(179).getCount());
        // The upgraded barrel must report ACACIA as its wood type.
        assertEquals(WoodType.ACACIA, ((WoodStorageBlockEntity) barrel).getWoodType().orElseThrow());
        // The one upgrade in the stack is used up.
        assertTrue(stack.isEmpty());

        BlockPos tank = new BlockPos(0, 64, 5);
        level.setBlock(tank, ModBlocks.NETHERITE_TANK.get().defaultBlockState(), Block.UPDATE_ALL);
        ItemStack tankUpgrade = upgrades(BotaniaStorageTier.MANASTEEL, 1);
        assertEquals(InteractionResult.SUCCESS, use(tankUpgrade, tank));
        assertSame(BotaniaStorageRegistry.tank(BotaniaStorageTier.MANASTEEL), level.getBlockState(tank).getBlock());
        // The new tank block carries the manasteel TankTier of 192,000.
        assertEquals(64_000 * 3, ((TankBlock) level.getBlockState(tank).getBlock()).getTier().capacity());
        assertTrue(tankUpgrade.isEmpty());
        // The next tier's upgrade does not skip a tier.
        assertEquals(InteractionResult.FAIL, use(upgrades(BotaniaStorageTier.TERRASTEEL, 1), tank));
        // The message names elementium, the tier between manasteel and terrasteel. remove(0) takes
        // the message so the list stays clean for later checks.
        assertEquals("message.botania.storage_tier_upgrade.wrong_tier botania.sophisticated.tier.elementium", messages.remove(0));
    }

    @Test
    void aDoubleChestTakesTwoAndAWrongOpenPackedOrBusyStorageIsRefused() {
        BlockPos left = new BlockPos(10, 64, 0);
        BlockPos right = left.relative(Direction.EAST);
        BlockState chest = ModBlocks.NETHERITE_CHEST.get().defaultBlockState();
        // Only the left half gets contents, which are checked again after the upgrade.
        place(left, chest.setValue(ChestBlock.TYPE, ChestType.LEFT)).getStorageWrapper().getInventoryHandler()
                .setStackInSlot(0, new ItemStack(Items.SLIME_BALL, 7));
        place(right, chest.setValue(ChestBlock.TYPE, ChestType.RIGHT));
        ItemStack stack = upgrades(BotaniaStorageTier.MANASTEEL, 1);
        // Used on the right half with a single upgrade, the chest is refused because both halves
        // need one each.
        assertEquals(InteractionResult.FAIL, use(stack, right));
        // The arguments are the required count, 2, and the upgrade's name.
        assertEquals("message.botania.storage_tier_upgrade.count 2 " + stack.getHoverName().getString(), messages.remove(0));
        stack.setCount(3);
        assertEquals(InteractionResult.SUCCESS, use(stack, right));
        // Two of the three are used, one per half.
        assertEquals(1, stack.getCount());
        StorageBlockEntity main = (StorageBlockEntity) level.getBlockEntity(left);
        assertSame(BotaniaStorageRegistry.chest(BotaniaStorageTier.MANASTEEL), main.getBlockState().getBlock());
        assertEquals(ChestType.RIGHT, level.getBlockState(right).getValue(ChestBlock.TYPE));
        // The left half holds the whole inventory, 2 * 280 = 560, while the right half reports one
        // chest's 280.
        assertEquals(560, main.getStorageWrapper().getInventoryHandler().size());
        assertEquals(280, ((StorageBlockEntity) level.getBlockEntity(right)).getStorageWrapper().getInventoryHandler().size());
        assertEquals(7, main.getStorageWrapper().getInventoryHandler().getStackInSlot(0).getCount());

        BlockPos pos = new BlockPos(20, 64, 0);
        WoodStorageBlockEntity barrel = (WoodStorageBlockEntity) place(pos, ModBlocks.NETHERITE_BARREL.get().defaultBlockState());
        assertEquals(InteractionResult.FAIL, use(upgrades(BotaniaStorageTier.ELEMENTIUM, 1), pos));
        // Elementium cannot go onto netherite, and the message names manasteel as the tier that
        // fits.
        assertEquals("message.botania.storage_tier_upgrade.wrong_tier botania.sophisticated.tier.manasteel", messages.remove(0));
        ItemStack first = upgrades(BotaniaStorageTier.MANASTEEL, 1);
        player.containerMenu = new StorageContainerMenu(1, player, barrel);
        // While a menu on this barrel is open, the use passes without a message or cost.
        assertEquals(InteractionResult.PASS, use(first, pos));
        // The menu is cleared so the next check tests the packed state alone.
        player.containerMenu = null;
        barrel.setPacked(true);
        // A packed barrel also gets PASS and no message.
        assertEquals(InteractionResult.PASS, use(first, pos));
        barrel.setPacked(false);
        barrel.setBeingUpgraded(true);
        // A storage that is already being upgraded is refused with a message.
        assertEquals(InteractionResult.FAIL, use(first, pos));
        assertEquals("message.botania.storage_tier_upgrade.linked_main_only", messages.remove(0));
        // None of the three refusals used up the upgrade.
        assertEquals(1, first.getCount());
        assertTrue(messages.isEmpty());
    }
}
