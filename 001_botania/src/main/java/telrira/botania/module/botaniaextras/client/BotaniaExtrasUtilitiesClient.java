package telrira.botania.module.botaniaextras.client;

import net.neoforged.bus.api.IEventBus;

/**
 * The client side of the Extras utilities, content of the larger mod that this source does not hold: nothing to join.
 */
public final class BotaniaExtrasUtilitiesClient {
    private BotaniaExtrasUtilitiesClient() {
    }

    public static void init(IEventBus modBus) {
    }
}
