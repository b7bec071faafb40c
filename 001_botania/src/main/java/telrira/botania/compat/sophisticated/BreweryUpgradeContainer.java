/*
 * Menu for the brewery upgrade. Its TYPE factory casts the generic wrapper to the brewery wrapper
 * and builds this container, and StationUpgradeContainer supplies all slot and screen behavior.
 */
package telrira.botania.compat.sophisticated;

import net.minecraft.world.entity.player.Player;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

public class BreweryUpgradeContainer extends StationUpgradeContainer<BreweryUpgradeItem.Wrapper, BreweryUpgradeContainer> {
    /**
     * Covers the unchecked cast of w to the brewery wrapper inside the factory.
     */
    @SuppressWarnings("unchecked")
    public static final UpgradeContainerType<BreweryUpgradeItem.Wrapper, BreweryUpgradeContainer> TYPE =
            new UpgradeContainerType<>((player, id, w, t)
                    -> new BreweryUpgradeContainer(player, id, (BreweryUpgradeItem.Wrapper) w, t));

    public BreweryUpgradeContainer(Player player, int containerId, BreweryUpgradeItem.Wrapper upgradeWrapper,
                                   UpgradeContainerType<BreweryUpgradeItem.Wrapper, BreweryUpgradeContainer> type) {
        super(player, containerId, upgradeWrapper, type);
    }
}
