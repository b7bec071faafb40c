package telrira.botania.compat.sophisticated;

import net.minecraft.world.entity.player.Player;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

/**
 * Upgrade container for the Runic Altar upgrade.
 */
public class RunicAltarUpgradeContainer extends StationUpgradeContainer<RunicAltarUpgradeItem.Wrapper, RunicAltarUpgradeContainer> {
	/**
	 * The factory builds the altar container. It is registered as
	 * "runic_altar_upgrade" when the menu registry fires.
	 */
	public static final UpgradeContainerType<RunicAltarUpgradeItem.Wrapper, RunicAltarUpgradeContainer> TYPE =
			new UpgradeContainerType<>((player, containerId, wrapper, type) ->
					new RunicAltarUpgradeContainer(player, containerId, wrapper, type));

	public RunicAltarUpgradeContainer(Player player, int containerId, RunicAltarUpgradeItem.Wrapper wrapper,
			UpgradeContainerType<RunicAltarUpgradeItem.Wrapper, RunicAltarUpgradeContainer> type) {
		super(player, containerId, wrapper, type);
	}
}
