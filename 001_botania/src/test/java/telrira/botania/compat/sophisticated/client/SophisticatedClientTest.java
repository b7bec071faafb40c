/*
 * Drives the client-side settings tabs of the Mana Pile and the runic altar through real backpack
 * menus. The open helper puts a manasteel backpack with the upgrade in upgrade slot 0 into the
 * player's first inventory slot and makes it the player's open menu. The tab helper does this for
 * a client player, lays out a 400 × 300 screen, opens the first upgrade container and builds its
 * tab at (300, 20). drawn and texts record what the tab extracts into a GuiGraphicsExtractor. One
 * test clicks the pile's two toggles and delivers the resulting packets to a separate server-side
 * player's pile. The other checks hints, bar width and compact numbers while the default locale is
 * German, restoring it afterwards.
 */
package telrira.botania.compat.sophisticated.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.common.gui.BackpackContainer;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeGuiManager;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeSettingsTab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

import telrira.botania.compat.sophisticated.ManaPileUpgradeContainer;
import telrira.botania.compat.sophisticated.RunicAltarUpgradeContainer;
import telrira.botania.compat.sophisticated.SophisticatedComponents;
import telrira.botania.compat.sophisticated.SophisticatedItems;
import telrira.botania.compat.sophisticated.StationState;

class SophisticatedClientTest {
    @TempDir
    static Path game;
    /**
     * One client level shared by every client player the tab helper creates.
     */
    static final ClientLevel CLIENT = new ClientLevel(RegistryAccess.EMPTY);

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.CLIENT, List.of("sophisticatedcore", "sophisticatedbackpacks"), game);
    }

    /** The menu of a manasteel backpack carrying the given upgrade, opened by the player. */
    private static BackpackContainer open(Player player, Item upgrade) {
        // The manasteel backpack is looked up by id, so it must already be registered when the
        // host starts.
        ItemStack bag = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("botania", "manasteel_backpack")));
        BackpackWrapper.fromStack(bag).getUpgradeHandler().setStackInSlot(0, new ItemStack(upgrade));
        player.getInventory().setItem(0, bag);
        BackpackContainer menu = new BackpackContainer(1, player, bag);
        // Making this the player's open menu is what lets the server side find the pile when
        // packets arrive.
        player.containerMenu = menu;
        return menu;
    }

    /** The settings tab of the menu's first upgrade, open, beside a screen of the menu. */
    private static <C extends UpgradeContainerBase<?, C>> UpgradeSettingsTab<C> tab(Item upgrade, UpgradeContainerType<?, C> type) {
        LocalPlayer player = new LocalPlayer(CLIENT);
        BackpackContainer menu = open(player, upgrade);
        var screen = new StorageScreenBase<>(menu, player.getInventory(), Component.literal("bag"));
        screen.init(400, 300);
        // The first upgrade container belongs to the upgrade placed in slot 0 by open.
        @SuppressWarnings("unchecked")
        C container = (C) menu.getUpgradeContainers().get(0);
        // The container is marked open before createTab, matching the open tab the tests click and
        // draw.
        container.setIsOpen(true);
        // orElseThrow fails the test when the upgrade type has no registered tab.
        return UpgradeGuiManager.createTab(type, container, new Position(300, 20), screen).orElseThrow();
    }

    private static List<GuiGraphicsExtractor.Drawn> drawn(UpgradeSettingsTab<?> tab) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Extracts at mouse position (0, 0), so no drawing depends on hover.
        tab.extract(graphics, 0, 0);
        return graphics.drawn();
    }

    private static List<String> texts(UpgradeSettingsTab<?> tab) {
        return drawn(tab).stream().filter(GuiGraphicsExtractor.Text.class::isInstance)
                .map(text -> ((GuiGraphicsExtractor.Text) text).text().getString()).toList();
    }

    @Test
    void theManaPileTabsTogglesReachTheServersPile() {
        // A server-side player with its own backpack, so the clicks can only reach its pile
        // through packets.
        Player server = new Player(new ServerLevel(RegistryAccess.EMPTY, new RecipeManager()));
        var serverPile = (ManaPileUpgradeContainer) open(server, SophisticatedItems.MANA_PILE_UPGRADE).getUpgradeContainers().get(0);
        var tab = tab(SophisticatedItems.MANA_PILE_UPGRADE, ManaPileUpgradeContainer.TYPE);
        assertInstanceOf(ManaPileUpgradeTab.class, tab);
        // Clicks one pixel inside the toggle at (3, 24) from the tab's origin (300, 20), that is
        // at (304, 45); the next click does the same for the toggle at (21, 24).
        assertTrue(tab.mouseClicked(300 + 3 + 1, 20 + 24 + 1, 0));
        assertTrue(tab.mouseClicked(300 + 21 + 1, 20 + 24 + 1, 0));
        // Two packets are handled on the server, one per click.
        assertEquals(2, NetworkRegistry.receiveOnServer(server));
        assertTrue(serverPile.isDischarging());
        assertTrue(serverPile.isInfusing());
        // The pile is empty against a 100k capacity, and the mode label is drawn as its
        // translation key.
        assertTrue(texts(tab).containsAll(List.of("0", "/ 100k", "gui.botania.sophisticated.mana_pile.mode.drain.short")));
    }

    @Test
    void theStationTabShowsHintsBarStatusAndCompactNumbersWhateverTheMachineLocale() {
        Locale machine = Locale.getDefault();
        // Under the German locale the default number format would use a decimal comma, which the
        // "1.25M" assertion would catch.
        Locale.setDefault(Locale.GERMANY);
        try {
            var tab = tab(SophisticatedItems.RUNIC_ALTAR_UPGRADE, RunicAltarUpgradeContainer.TYPE);
            assertInstanceOf(StationUpgradeTab.class, tab);
            // The state is written straight into the client's upgrade stack: 500,000 mana against
            // a 1,250,000 cost.
            tab.getContainer().getUpgradeStack().set(SophisticatedComponents.STATION, new StationState(StationState.NEED_MANA, 500_000, 1_250_000));
            List<GuiGraphicsExtractor.Drawn> drawn = drawn(tab);
            // The empty reagent and wand slots show their hints, the 72 px bar is 40 % full.
            assertEquals(2, drawn.stream().filter(GuiGraphicsExtractor.Item.class::isInstance).count());
            // 500,000 / 1,250,000 = 0.4, and 0.4 × 72 = 28.8, drawn as 29 px starting at x 304.
            assertTrue(drawn.contains(new GuiGraphicsExtractor.Fill(304, 144, 304 + 29, 152, 0xFF4DA6FF)));
            assertTrue(texts(tab).containsAll(List.of("gui.botania.sophisticated.status.need_mana", "500k / 1.25M")));
            // The pile tab also keeps the compact capacity text under this locale.
            assertTrue(texts(tab(SophisticatedItems.MANA_PILE_UPGRADE, ManaPileUpgradeContainer.TYPE)).contains("/ 100k"));
        } finally {
            // Restores the machine's locale even when an assertion fails, so later tests keep
            // their usual formatting.
            Locale.setDefault(machine);
        }
    }
}
