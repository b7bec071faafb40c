package telrira.botania.client.integration.rei;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.resources.Identifier;

/**
 * One station recipe shown in REI. Its location is the recipe's id; a brewery display, one per vessel, adds
 * {@code /<vessel namespace>/<vessel path>} to it and holds the vessel in its extras.
 */
public class BotaniaReiDisplay implements Display {
    private final CategoryIdentifier<BotaniaReiDisplay> category;
    private final Identifier location;
    private final List<EntryIngredient> extras;

    public BotaniaReiDisplay(CategoryIdentifier<BotaniaReiDisplay> category, Identifier location, List<EntryIngredient> extras) {
        this.category = category;
        this.location = location;
        this.extras = List.copyOf(extras);
    }

    @Override
    public CategoryIdentifier<BotaniaReiDisplay> getCategoryIdentifier() {
        return category;
    }

    @Override
    public Optional<Identifier> getDisplayLocation() {
        return Optional.of(location);
    }

    /** Entries shown besides the inputs and outputs. */
    public Iterable<EntryIngredient> extras() {
        return extras;
    }
}
