// Stand-in for Sophisticated Core's IUpgradeCountLimitConfig: how many of an upgrade (or of its group) one storage may hold.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.resources.Identifier;

public interface IUpgradeCountLimitConfig {
    int getMaxUpgradesPerStorage(String storageType, Identifier upgradeName);

    int getMaxUpgradesInGroupPerStorage(String storageType, UpgradeGroup upgradeGroup);
}
