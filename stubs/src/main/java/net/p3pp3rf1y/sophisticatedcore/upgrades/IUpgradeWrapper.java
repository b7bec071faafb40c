// Stand-in for Sophisticated Core's IUpgradeWrapper: the live side of one installed upgrade stack.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.world.item.ItemStack;

public interface IUpgradeWrapper {
    ItemStack getUpgradeStack();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean hideSettingsTab();
}
