// Stand-in for Sophisticated Core's UpgradeContainerType: builds the menu part of one installed upgrade.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.world.entity.player.Player;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public class UpgradeContainerType<W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> {
    private final IFactory<W, C> factory;

    public UpgradeContainerType(IFactory<W, C> factory) {
        this.factory = factory;
    }

    /** {@code upgradeContainerId} is the upgrade's slot in the storage's upgrade handler. */
    public C create(Player player, int upgradeContainerId, W upgradeWrapper) {
        return factory.create(player, upgradeContainerId, upgradeWrapper, this);
    }

    @FunctionalInterface
    public interface IFactory<W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> {
        C create(Player player, int upgradeContainerId, W upgradeWrapper, UpgradeContainerType<W, C> type);
    }
}
