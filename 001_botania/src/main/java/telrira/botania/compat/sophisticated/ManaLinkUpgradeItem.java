package telrira.botania.compat.sophisticated;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

/** A marker upgrade: other code checks {@link #isActive} to see whether it is installed and enabled. */
public class ManaLinkUpgradeItem extends UpgradeItemBase<ManaLinkUpgradeItem.Wrapper> {
    public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

    public ManaLinkUpgradeItem() {
        // The per-storage install limit comes from SophisticatedConfig.linkMaxPerStorage.
        super(UpgradeLimits.of(SophisticatedConfig::linkMaxPerStorage), new Item.Properties());
    }

    @Override
    public UpgradeType<Wrapper> getType() { return TYPE; }

    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() { return List.of(); }

    /** True if any mana-link upgrade is installed AND currently enabled in the storage. */
    public static boolean isActive(IStorageWrapper storageWrapper) {
        // One enabled link is enough. Installed but disabled links do not count, and with none
        // installed the result is false.
        for (Wrapper w : storageWrapper.getUpgradeHandler().getTypeWrappers(TYPE)) {
            if (w.isEnabled()) return true;
        }
        return false;
    }

    /** Marker wrapper: no tick logic, and its settings tab is hidden. */
    public static class Wrapper extends UpgradeWrapperBase<Wrapper, ManaLinkUpgradeItem> {
        /**
         * Has no slots or tick logic of its own, only presence and enabled state.
         */
        protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
            super(storageWrapper, upgrade, upgradeSaveHandler);
        }

        /**
         * Hidden because the marker has nothing to configure.
         */
        @Override public boolean hideSettingsTab() { return true; }
    }
}
