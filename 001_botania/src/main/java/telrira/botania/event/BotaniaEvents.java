package telrira.botania.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Botania's own events, and what they gathered.
 */
public final class BotaniaEvents {
    private static final Map<Identifier, Item> RUNES = new LinkedHashMap<>();

    private BotaniaEvents() {
    }

    /** The runes registered through {@link RegisterRunes}, by id, in registration order. */
    public static Map<Identifier, Item> runes() {
        return Collections.unmodifiableMap(RUNES);
    }

    /** Posted on the mod bus once the items exist; listeners name the runes. */
    public static final class RegisterRunes extends Event implements IModBusEvent {
        public void register(Identifier id, Item rune) {
            RUNES.put(id, rune);
        }
    }
}
