// Stand-in for NeoForge's GatherDataEvent: posted on the mod bus of a data run, once for server and once for client data.
package net.neoforged.neoforge.data.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    public static class Server extends GatherDataEvent {
    }

    public static class Client extends GatherDataEvent {
    }
}
