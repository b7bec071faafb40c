// Stand-in for Sophisticated Core's UpgradeItemBase: an upgrade item with a per-storage count limit.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.world.item.Item;

public abstract class UpgradeItemBase<T extends IUpgradeWrapper> extends Item implements IUpgradeItem<T> {
    private final IUpgradeCountLimitConfig upgradeCountLimitConfig;

    protected UpgradeItemBase(IUpgradeCountLimitConfig upgradeCountLimitConfig, Properties properties) {
        super(properties);
        this.upgradeCountLimitConfig = upgradeCountLimitConfig;
    }

    public IUpgradeCountLimitConfig getUpgradeCountLimitConfig() {
        return upgradeCountLimitConfig;
    }
}
