package telrira.botania.integration.create;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

/**
 * The entry of the Create integration, which {@code CreateCompat} reaches by name when Create is
 * loaded. The Create content itself is not part of this source, so there is nothing to join yet.
 */
public final class CreateIntegration {
    private CreateIntegration() {
    }

    public static void init(IEventBus modBus, ModContainer container) {
    }
}
