// Stand-in for Sophisticated Core's StackUpgradeItem: an upgrade that multiplies how much each storage slot holds.
package net.p3pp3rf1y.sophisticatedcore.upgrades.stack;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

public class StackUpgradeItem extends UpgradeItemBase<StackUpgradeItem.Wrapper> {
    public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

    private final double stackSizeMultiplier;

    public StackUpgradeItem(double stackSizeMultiplier, IUpgradeCountLimitConfig upgradeCountLimitConfig, Properties properties) {
        super(upgradeCountLimitConfig, properties);
        this.stackSizeMultiplier = stackSizeMultiplier;
    }

    public double getStackSizeMultiplier() {
        return stackSizeMultiplier;
    }

    @Override
    public UpgradeType<Wrapper> getType() {
        return TYPE;
    }

    @Override
    public List<UpgradeConflictDefinition> getUpgradeConflicts() {
        return List.of();
    }

    public static class Wrapper extends UpgradeWrapperBase<Wrapper, StackUpgradeItem> {
        protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
            super(storageWrapper, upgrade, upgradeSaveHandler);
        }

        @Override
        public boolean hideSettingsTab() {
            return true;
        }
    }
}
