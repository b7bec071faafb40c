// Stand-in for REI's REIClientPlugin: a mod's client plugin, whose registration steps REI calls in order.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandlerRegistry;
import me.shedaniel.rei.api.common.entry.comparison.ItemComparatorRegistry;

public interface REIClientPlugin {
    default void registerItemComparators(ItemComparatorRegistry registry) {
    }

    default void registerCategories(CategoryRegistry registry) {
    }

    default void registerDisplays(DisplayRegistry registry) {
    }

    default void registerTransferHandlers(TransferHandlerRegistry registry) {
    }
}
