// Stand-in for REI's Display: one recipe as REI shows it, in one category.
package me.shedaniel.rei.api.common.display;

import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;

import net.minecraft.resources.Identifier;

public interface Display {
    CategoryIdentifier<?> getCategoryIdentifier();

    /** The id the display was made from (usually its recipe's); empty when it has none. */
    default Optional<Identifier> getDisplayLocation() {
        return Optional.empty();
    }
}
