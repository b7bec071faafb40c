/*
 * Menu for the elven portal upgrade. Its TYPE factory casts the generic wrapper to the portal
 * wrapper and builds this container, and StationUpgradeContainer supplies the slots and their
 * behavior.
 */
package telrira.botania.compat.sophisticated;

import net.minecraft.world.entity.player.Player;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

public class ElvenPortalUpgradeContainer extends StationUpgradeContainer<ElvenPortalUpgradeItem.Wrapper, ElvenPortalUpgradeContainer> {
    @SuppressWarnings("unchecked")
    public static final UpgradeContainerType<ElvenPortalUpgradeItem.Wrapper, ElvenPortalUpgradeContainer> TYPE =
            new UpgradeContainerType<>((player, id, w, t)
                    -> new ElvenPortalUpgradeContainer(player, id, (ElvenPortalUpgradeItem.Wrapper) w, t));

    /**
     * Only forwards to the station base. The type argument ties each menu back to TYPE.
     */
    public ElvenPortalUpgradeContainer(Player player, int containerId, ElvenPortalUpgradeItem.Wrapper upgradeWrapper,
                                       UpgradeContainerType<ElvenPortalUpgradeItem.Wrapper, ElvenPortalUpgradeContainer> type) {
        super(player, containerId, upgradeWrapper, type);
    }
}
