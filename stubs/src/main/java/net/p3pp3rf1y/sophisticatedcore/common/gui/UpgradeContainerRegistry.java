// Stand-in for Sophisticated Core's UpgradeContainerRegistry: the container type of each upgrade item, by item id.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public final class UpgradeContainerRegistry {
    private static final Map<Identifier, UpgradeContainerType<?, ?>> TYPES = new HashMap<>();

    private UpgradeContainerRegistry() {
    }

    public static void register(Identifier upgradeName, UpgradeContainerType<?, ?> containerType) {
        TYPES.put(upgradeName, containerType);
    }

    public static Optional<UpgradeContainerType<?, ?>> getContainerType(Identifier upgradeName) {
        return Optional.ofNullable(TYPES.get(upgradeName));
    }
}
