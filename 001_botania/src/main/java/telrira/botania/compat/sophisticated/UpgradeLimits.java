package telrira.botania.compat.sophisticated;

import java.util.function.IntSupplier;

import net.minecraft.resources.Identifier;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeGroup;

/**
 * Adapts a per storage config value to the {@link IUpgradeCountLimitConfig} Sophisticated expects. Group limits are
 * left unlimited.
 */
final class UpgradeLimits {
	/** Limit config that never restricts the upgrade count. */
	static final IUpgradeCountLimitConfig UNLIMITED = of(() -> Integer.MAX_VALUE);

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private UpgradeLimits() {
	}

	/**
	 * The supplier is read on every query, so config changes apply without rebuilding. Group
	 * limits always report Integer.MAX_VALUE.
	 */
	static IUpgradeCountLimitConfig of(IntSupplier perStorage) {
		return new IUpgradeCountLimitConfig() {
			@Override
			public int getMaxUpgradesPerStorage(String storageType, Identifier upgradeName) {
				return perStorage.getAsInt();
			}

			@Override
			public int getMaxUpgradesInGroupPerStorage(String storageType, UpgradeGroup upgradeGroup) {
				return Integer.MAX_VALUE;
			}
		};
	}
}
