// Stand-in for Sophisticated Core's UpgradeGuiManager: the settings-tab factory registered for each upgrade container type.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

public final class UpgradeGuiManager {
    @FunctionalInterface
    public interface TabFactory<C extends UpgradeContainerBase<?, ?>> {
        UpgradeSettingsTab<C> create(C container, Position position, StorageScreenBase<?> screen);
    }

    private static final Map<UpgradeContainerType<?, ?>, TabFactory<?>> TABS = new HashMap<>();

    private UpgradeGuiManager() {
    }

    /** A later registration for the same type replaces the earlier one. */
    public static <C extends UpgradeContainerBase<?, C>> void registerTab(UpgradeContainerType<?, C> type, TabFactory<C> factory) {
        TABS.put(type, factory);
    }

    /** The settings tab for a container of the given type, or empty when none is registered. */
    @SuppressWarnings("unchecked")
    public static <C extends UpgradeContainerBase<?, C>> Optional<UpgradeSettingsTab<C>> createTab(UpgradeContainerType<?, C> type, C container,
                                                                                                   Position position, StorageScreenBase<?> screen) {
        TabFactory<C> factory = (TabFactory<C>) TABS.get(type);
        return factory == null ? Optional.empty() : Optional.of(factory.create(container, position, screen));
    }
}
