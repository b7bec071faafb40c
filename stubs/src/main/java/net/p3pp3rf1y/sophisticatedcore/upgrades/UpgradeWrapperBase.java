// Stand-in for Sophisticated Core's UpgradeWrapperBase: an installed upgrade stack, its enabled flag and its cooldown.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.init.ModCoreDataComponents;

public abstract class UpgradeWrapperBase<W extends IUpgradeWrapper, T extends UpgradeItemBase<W>> implements IUpgradeWrapper {
    protected final IStorageWrapper storageWrapper;
    protected final ItemStack upgrade;
    protected final Consumer<ItemStack> upgradeSaveHandler;
    /** Game time until which the upgrade rests. */
    private long cooldownTime;

    protected UpgradeWrapperBase(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
        this.storageWrapper = storageWrapper;
        this.upgrade = upgrade;
        this.upgradeSaveHandler = upgradeSaveHandler;
    }

    @Override
    public ItemStack getUpgradeStack() {
        return upgrade;
    }

    /** Hands the upgrade stack, with its changed components, back to the storage. */
    protected void save() {
        upgradeSaveHandler.accept(upgrade);
    }

    @Override
    public boolean isEnabled() {
        return upgrade.getOrDefault(ModCoreDataComponents.ENABLED.get(), true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            upgrade.remove(ModCoreDataComponents.ENABLED.get());
        } else {
            upgrade.set(ModCoreDataComponents.ENABLED.get(), false);
        }
        save();
    }

    @Override
    public boolean hideSettingsTab() {
        return false;
    }

    public boolean isInCooldown(Level level) {
        return level.getGameTime() < cooldownTime;
    }

    public void setCooldown(Level level, int ticks) {
        cooldownTime = level.getGameTime() + ticks;
    }
}
