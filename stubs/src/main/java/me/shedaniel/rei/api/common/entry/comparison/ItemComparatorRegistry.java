// Stand-in for REI's ItemComparatorRegistry: where plugins ask REI to tell stacks of an item apart.
package me.shedaniel.rei.api.common.entry.comparison;

import net.minecraft.world.item.Item;

public interface ItemComparatorRegistry {
    /** Stacks of these items count as different entries when their data components differ. */
    void registerComponents(Item... items);
}
