package telrira.botania.client.core.handler;

import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Counts the client ticks since the game started; animations read the count.
 */
public final class ClientTickHandler {
    private static int ticksInGame;

    private ClientTickHandler() {
    }

    public static void clientTickEnd(ClientTickEvent.Post event) {
        ticksInGame++;
    }

    public static float total() {
        return ticksInGame;
    }
}
