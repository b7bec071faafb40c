// Stand-in for Sophisticated Core's IUpgradeItem: an item that installs as an upgrade of a given type.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;

public interface IUpgradeItem<T extends IUpgradeWrapper> {
    UpgradeType<T> getType();

    /** Rules that forbid installing this upgrade next to too many conflicting ones. */
    List<UpgradeConflictDefinition> getUpgradeConflicts();

    /** Inventory columns the storage screen gives up for this upgrade. */
    default int getInventoryColumnsTaken() {
        return 0;
    }

    /** At most {@code maxConflictingAllowed} installed upgrades may match {@code isConflictingItem}. */
    record UpgradeConflictDefinition(Predicate<Item> isConflictingItem, int maxConflictingAllowed) {
    }
}
