/*
 * Drives recipe transfer from the JEI and REI plugins into a carried backpack's station upgrades,
 * on a host started on the client side. The client level answers recipe lookups with the server
 * level's recipes, so both handlers resolve the same altar and elven trade recipes. A handler that
 * succeeds queues a station transfer payload, and NetworkRegistry.receiveOnServer delivers the
 * queued payloads to a server player and returns how many it handled. The server then moves
 * ingredients from the player's inventory and the backpack's storage into the station's slots, or
 * answers with an overlay message. Backpacks are always opened as container 7, the id the
 * hand-built payloads name.
 */
package telrira.botania.compat.sophisticated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.shedaniel.rei.api.client.registry.transfer.TransferHandler;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.impl.ReiHost;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.library.JeiHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.common.gui.BackpackContainer;

import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewContainer;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.api.recipe.RunicAltarRecipe;
import telrira.botania.client.integration.jei.BotaniaJeiPlugin;
import telrira.botania.client.integration.jei.RunicAltarRecipeCategory;
import telrira.botania.client.integration.rei.BotaniaReiCategories;
import telrira.botania.client.integration.rei.BotaniaReiPlugin;
import telrira.botania.compat.sophisticated.transfer.StationKind;
import telrira.botania.compat.sophisticated.transfer.StationTransfer;
import telrira.botania.compat.sophisticated.transfer.StationTransferPayload;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;
import telrira.botania.registry.BotaniaRecipeTypes;

/** Recipes moved from JEI and REI into a carried backpack's stations, through the botania:station_transfer payload. */
class StationTransferTest {
    /**
     * The livingrock item, used as the altar reagent.
     */
    private static Item rock;
    /**
     * A terra pick made from a livingrock reagent plus a mana rune and a mana cookie, costing
     * 5000.
     */
    private static RunicAltarRecipe altar;
    /**
     * Server level holding the altar recipe and the trade recipe.
     */
    private static ServerLevel level;

    @BeforeAll
    static void start(@TempDir Path game) {
        // Started on the client side, with only the two Sophisticated mods.
        StandInHost.start(Dist.CLIENT, List.of("sophisticatedcore", "sophisticatedbackpacks"), game);
        rock = BotaniaBlocks.livingrock.asItem();
        altar = new RunicAltarRecipe(new ItemStack(BotaniaItems.terraPick), Ingredient.of(rock), 5000, true,
                List.of(Ingredient.of(BotaniaItems.runeMana), Ingredient.of(BotaniaItems.manaCookie)));
        // The trade turns one mana cookie into a clip.
        level = level(altar, new ElvenTradeRecipe(List.of(Ingredient.of(BotaniaItems.manaCookie)), List.of(new ItemStack(BotaniaItems.clip)), false));
        // The client joins the server: its level answers recipe lookups with the server's recipes.
        BotaniaRecipeTypes.recipeMap(level);
        // A client level and a local player are set up before any test, because the REI test opens
        // its client menu for this local player.
        Minecraft.getInstance().level = new ClientLevel(RegistryAccess.EMPTY);
        Minecraft.getInstance().player = new LocalPlayer(Minecraft.getInstance().level);
    }

    @Test
    void jeiPluginRegistersTheStationsAndItsHandlerMovesAnAltarRecipeFromTheInventory() {
        JeiHost jei = JeiHost.run();
        // Botania's plugin comes first in the host's list, and the runic altar upgrade is the
        // altar category's first catalyst.
        assertEquals(BotaniaJeiPlugin.class, jei.plugins().get(0).getClass());
        assertEquals(SophisticatedItems.RUNIC_ALTAR_UPGRADE, jei.catalysts(RunicAltarRecipeCategory.TYPE).get(0).getItem());
        // Six transfer handlers are registered in all.
        assertEquals(6, jei.transferHandlers().size());
        ServerPlayer player = new ServerPlayer(level);
        BackpackContainer menu = openBackpack(player, backpack(SophisticatedItems.RUNIC_ALTAR_UPGRADE));
        // Five cookies sit in slot 1 and one rune in slot 2, with no livingrock anywhere yet.
        player.getInventory().setItem(1, new ItemStack(BotaniaItems.manaCookie, 5));
        player.getInventory().setItem(2, new ItemStack(BotaniaItems.runeMana));

        // Without livingrock the reagent's slot (the category's first input) is highlighted.
        var error = (JeiHost.TransferError) jei.transfer(menu, RunicAltarRecipeCategory.TYPE, altar, player, false, true);
        assertEquals(IRecipeTransferError.Type.USER_FACING, error.getType());
        assertEquals("gui.botania.sophisticated.transfer.missing", error.message().getString());
        assertEquals(rock, error.missingSlots().get(0).getDisplayedItemStack().orElseThrow().getItem());
        // A failed check sends nothing to the server.
        assertEquals(0, NetworkRegistry.receiveOnServer(player));

        // Three livingrock go into the backpack's first storage slot.
        menu.getStorageWrapper().getInventoryHandler().setStackInSlot(0, new ItemStack(rock, 3));
        // null means the transfer went ahead, and exactly one payload reaches the server.
        assertNull(jei.transfer(menu, RunicAltarRecipeCategory.TYPE, altar, player, false, true));
        assertEquals(1, NetworkRegistry.receiveOnServer(player));
        UpgradeSlots station = ((RunicAltarUpgradeItem.Wrapper) menu.getUpgradeContainers().get(0).getUpgradeWrapper()).getInventory();
        // The rune and cookie land in station slots 0 and 1, and the reagent in slot 16.
        assertEquals(List.of("0: 1 botania:rune_mana", "1: 1 botania:mana_cookie", "16: 1 botania:livingrock"), contents(station));
        // One of each was taken: cookies 5 to 4, the rune slot emptied, livingrock 3 to 2.
        assertEquals(4, player.getInventory().getItem(1).getCount());
        assertTrue(player.getInventory().getItem(2).isEmpty());
        assertEquals(2, menu.getStorageWrapper().getInventoryHandler().getStackInSlot(0).getCount());
    }

    @Test
    void theServerAnswersWithTheOverlayMessageWhenItCannotTransfer() {
        ServerPlayer player = new ServerPlayer(level);
        // Only the elven portal backpack is open, so an altar transfer finds no runic altar
        // upgrade.
        openBackpack(player, backpack(SophisticatedItems.ELVEN_PORTAL_UPGRADE));
        send(player, StationKind.RUNIC_ALTAR, "altar");
        BackpackContainer menu = openBackpack(player, backpack(SophisticatedItems.RUNIC_ALTAR_UPGRADE));
        // With the altar backpack open, the trade recipe sent as an altar transfer is rejected as
        // invalid.
        send(player, StationKind.RUNIC_ALTAR, "trade");
        // A rune alone in storage leaves the altar's other inputs missing.
        menu.getStorageWrapper().getInventoryHandler().setStackInSlot(0, new ItemStack(BotaniaItems.runeMana));
        send(player, StationKind.RUNIC_ALTAR, "altar");

        assertEquals(List.of("gui.botania.sophisticated.transfer.no_upgrade.runic_altar", "gui.botania.sophisticated.transfer.invalid",
                "gui.botania.sophisticated.transfer.missing"), player.overlayMessages().stream().map(Component::getString).toList());
        // The failed transfer moved nothing, so the rune is still in storage.
        assertEquals(1, menu.getStorageWrapper().getInventoryHandler().getStackInSlot(0).getCount());
    }

    @Test
    void reiPluginRegistersTheStationsAndItsHandlerFillsThePortalAsOftenAsItCan() {
        ReiHost rei = ReiHost.run();
        assertEquals(BotaniaReiPlugin.class, rei.plugins().get(0).getClass());
        // The elven portal upgrade is listed as the trade category's workstation.
        assertEquals(SophisticatedItems.ELVEN_PORTAL_UPGRADE, ((ItemStack) rei.workstations(BotaniaReiCategories.ELVEN_TRADE).get(0).getValue()).getItem());
        Display trade = rei.displays(BotaniaReiCategories.ELVEN_TRADE).get(0);
        ItemStack backpack = backpack(SophisticatedItems.ELVEN_PORTAL_UPGRADE);
        // Five cookies go into storage slot 3 of the backpack the server will use.
        BackpackWrapper.fromStack(backpack).getInventoryHandler().setStackInSlot(3, new ItemStack(BotaniaItems.manaCookie, 5));
        ServerPlayer server = new ServerPlayer(level);
        BackpackContainer serverMenu = openBackpack(server, backpack);
        // The client menu gets a copy of the stack, so client and server each hold their own
        // backpack.
        BackpackContainer clientMenu = openBackpack(Minecraft.getInstance().player, backpack.copy());

        // The client-side transfer succeeds, blocks further handlers, and sends one payload.
        TransferHandler.Result result = rei.transfer(clientMenu, trade, true, true);
        assertTrue(result.isSuccessful() && result.isBlocking());
        assertEquals(1, NetworkRegistry.receiveOnServer(server));
        UpgradeSlots station = ((ElvenPortalUpgradeItem.Wrapper) serverMenu.getUpgradeContainers().get(0).getUpgradeWrapper()).getInventory();
        // Each trade takes one cookie, and the handler repeats as often as it can, so all five end
        // up in the portal's first slot.
        assertEquals(List.of("0: 5 botania:mana_cookie"), contents(station));
        assertTrue(serverMenu.getStorageWrapper().getInventoryHandler().getStackInSlot(3).isEmpty());
    }

    @Test
    void aBrewedIncenseStickIsNotMovedInAsTheBreweryVessel() {
        Brew brew = new Brew(1000);
        Predicate<ItemStack> stickVessel = StationTransfer.needs(StationKind.BREWERY,
                new BotanicalBreweryRecipe(brew, List.of(Ingredient.of(BotaniaItems.manaCookie))), BotaniaItems.incenseStick).get(0).options().get(0);
        ItemStack stick = new ItemStack(BotaniaItems.incenseStick);
        assertTrue(stickVessel.test(stick));
        // A stick that already holds the brew no longer matches, so it would not be moved in as
        // the vessel.
        assertFalse(stickVessel.test(((BrewContainer) BotaniaItems.incenseStick).getItemForBrew(brew, stick)));
    }

    /**
     * Builds a server level whose recipe manager holds only these two recipes, keyed "altar" and
     * "trade".
     */
    private static ServerLevel level(Recipe<?> altar, Recipe<?> trade) {
        RecipeManager manager = new RecipeManager();
        manager.replaceRecipes(List.of(new RecipeHolder<>(key("altar"), altar), new RecipeHolder<>(key("trade"), trade)));
        return new ServerLevel(RegistryAccess.EMPTY, manager);
    }

    /**
     * Keys the recipe under the botania namespace, which is how send names it in the payload.
     */
    private static ResourceKey<Recipe<?>> key(String path) {
        return ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("botania", path));
    }

    /** A backpack of 9 slots holding the station upgrade. */
    private static ItemStack backpack(Item station) {
        ItemStack backpack = new ItemStack(new BackpackItem(() -> 9, () -> 1, () -> null, properties -> properties, new Item.Properties()));
        // The station upgrade must install in upgrade slot 0, or the test fails during setup.
        assertTrue(BackpackWrapper.fromStack(backpack).getUpgradeHandler().setStackInSlot(0, new ItemStack(station)));
        return backpack;
    }

    /** The player carries the backpack and opens it (container id 7). */
    private static BackpackContainer openBackpack(Player player, ItemStack backpack) {
        // Inventory slot 0 holds the backpack, and the menu becomes the player's open container so
        // the server side can match it by id 7.
        player.getInventory().setItem(0, backpack);
        BackpackContainer menu = new BackpackContainer(7, player, backpack);
        player.containerMenu = menu;
        return menu;
    }

    private static void send(ServerPlayer player, StationKind kind, String recipe) {
        // Built by hand: container 7, the station kind's ordinal, the recipe id, and the air id as
        // the other identifier.
        ClientPacketDistributor.sendToServer(new StationTransferPayload(7, kind.ordinal(), key(recipe).location(), Identifier.withDefaultNamespace("air"), false));
        // Exactly one payload must be handled for each send.
        assertEquals(1, NetworkRegistry.receiveOnServer(player));
    }

    /**
     * Lists only non-empty slots as index, count and item, so assertions compare a station's whole
     * contents and ignore its empty slots.
     */
    private static List<String> contents(UpgradeSlots slots) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < slots.getSlots(); i++) {
            if (!slots.getStackInSlot(i).isEmpty()) {
                out.add(i + ": " + slots.getStackInSlot(i).getCount() + " " + slots.getStackInSlot(i).getItem());
            }
        }
        return out;
    }
}
