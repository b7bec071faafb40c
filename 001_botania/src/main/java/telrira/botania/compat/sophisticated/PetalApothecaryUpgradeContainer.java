package telrira.botania.compat.sophisticated;

import net.minecraft.world.entity.player.Player;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

/**
 * Upgrade container for the Petal Apothecary upgrade.
 */
public class PetalApothecaryUpgradeContainer extends StationUpgradeContainer<PetalApothecaryUpgradeItem.Wrapper, PetalApothecaryUpgradeContainer> {
	/**
	 * The factory builds the apothecary container. SophisticatedCompat
	 * registers this type under "petal_apothecary_upgrade" when the menu registry fires.
	 */
	public static final UpgradeContainerType<PetalApothecaryUpgradeItem.Wrapper, PetalApothecaryUpgradeContainer> TYPE =
			new UpgradeContainerType<>((player, containerId, wrapper, type) ->
					new PetalApothecaryUpgradeContainer(player, containerId, wrapper, type));

	public PetalApothecaryUpgradeContainer(Player player, int containerId, PetalApothecaryUpgradeItem.Wrapper wrapper,
			UpgradeContainerType<PetalApothecaryUpgradeItem.Wrapper, PetalApothecaryUpgradeContainer> type) {
		super(player, containerId, wrapper, type);
	}
}
