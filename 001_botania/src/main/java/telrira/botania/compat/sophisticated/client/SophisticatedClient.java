/*
 * Registers the client settings tabs for the upgrade containers through the mod event bus. init
 * adds one listener that, when menu screens are registered, maps each container type to a tab
 * factory. The mana pile has its own tab class, while the five other stations share
 * StationUpgradeTab, which is told apart by a name string and a configuration from one of its
 * static factories. init has to run before that registration event fires.
 */
package telrira.botania.compat.sophisticated.client;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeGuiManager;

import telrira.botania.compat.sophisticated.BreweryUpgradeContainer;
import telrira.botania.compat.sophisticated.ElvenPortalUpgradeContainer;
import telrira.botania.compat.sophisticated.ManaPileUpgradeContainer;
import telrira.botania.compat.sophisticated.PetalApothecaryUpgradeContainer;
import telrira.botania.compat.sophisticated.RunicAltarUpgradeContainer;
import telrira.botania.compat.sophisticated.TerraPlateUpgradeContainer;

public final class SophisticatedClient {

    /**
     * The class holds only static setup, so it is never instantiated.
     */
    private SophisticatedClient() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener((RegisterMenuScreensEvent event) -> {
            UpgradeGuiManager.registerTab(ManaPileUpgradeContainer.TYPE, ManaPileUpgradeTab::new);
            // Each lambda builds a new tab for each container it receives, from the same three
            // arguments the mana pile constructor takes.
            UpgradeGuiManager.registerTab(RunicAltarUpgradeContainer.TYPE,
                    (container, position, screen) -> new StationUpgradeTab<>(container, position, screen,
                            "runic_altar", StationUpgradeTab.runicAltar()));
            UpgradeGuiManager.registerTab(ElvenPortalUpgradeContainer.TYPE,
                    (container, position, screen) -> new StationUpgradeTab<>(container, position, screen,
                            "elven_portal", StationUpgradeTab.elvenPortal()));
            UpgradeGuiManager.registerTab(BreweryUpgradeContainer.TYPE,
                    (container, position, screen) -> new StationUpgradeTab<>(container, position, screen,
                            "brewery", StationUpgradeTab.brewery()));
            UpgradeGuiManager.registerTab(PetalApothecaryUpgradeContainer.TYPE,
                    (container, position, screen) -> new StationUpgradeTab<>(container, position, screen,
                            "petal_apothecary", StationUpgradeTab.petalApothecary()));
            UpgradeGuiManager.registerTab(TerraPlateUpgradeContainer.TYPE,
                    (container, position, screen) -> new StationUpgradeTab<>(container, position, screen,
                            "terra_plate", StationUpgradeTab.terraPlate()));
        });
    }
}
