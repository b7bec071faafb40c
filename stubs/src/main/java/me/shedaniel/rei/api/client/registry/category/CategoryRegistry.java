// Stand-in for REI's CategoryRegistry: where plugins name the workstations of a display category.
package me.shedaniel.rei.api.client.registry.category;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;

public interface CategoryRegistry {
    void addWorkstations(CategoryIdentifier<?> category, EntryStack<?>... stations);
}
