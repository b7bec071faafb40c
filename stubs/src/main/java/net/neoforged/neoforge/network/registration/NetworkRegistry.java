// Stand-in for NeoForge's NetworkRegistry: the registered payloads, and the client-to-server connection
// that carries them as bytes until the host hands them to the server.
package net.neoforged.neoforge.network.registration;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Packets here never leave the process: sendToServer queues encoded bytes and receiveOnServer
 * handles them on the calling thread, whereas NeoForge sends payloads over the connection and by
 * default handles them on the main thread.
 */
public final class NetworkRegistry {
    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
                                                              StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                              IPayloadHandler<T> handler, PacketFlow flow, String version) {
        void encode(RegistryFriendlyByteBuf buffer, CustomPacketPayload payload) {
            codec.encode(buffer, cast(payload));
        }

        @SuppressWarnings("unchecked")
        private T cast(CustomPacketPayload payload) {
            return (T) payload;
        }

        void decodeAndHandle(RegistryFriendlyByteBuf buffer, Player player) {
            T payload = codec.decode(buffer);
            if (buffer.readableBytes() > 0) {
                throw new IllegalStateException("Payload " + type.id() + " left " + buffer.readableBytes() + " bytes unread");
            }
            // The context here answers only player(); NeoForge's IPayloadContext also offers
            // methods such as reply and enqueueWork.
            handler.handle(payload, () -> player);
        }
    }

    private record Packet(Identifier id, byte[] bytes) {
    }

    private static final Map<Identifier, Registration<?>> REGISTRATIONS = new LinkedHashMap<>();
    private static final Queue<Packet> TO_SERVER = new ArrayDeque<>();

    private NetworkRegistry() {
    }

    public static void register(Registration<?> registration) {
        Identifier id = registration.type().id();
        if (REGISTRATIONS.containsKey(id)) {
            throw new IllegalStateException("Payload " + id + " is already registered");
        }
        REGISTRATIONS.put(id, registration);
    }

    public static Collection<Registration<?>> registrations() {
        return Collections.unmodifiableCollection(REGISTRATIONS.values());
    }

    public static Optional<Registration<?>> get(Identifier id) {
        return Optional.ofNullable(REGISTRATIONS.get(id));
    }

    /** Encodes the payload with its registered codec and queues the bytes for the server. */
    public static void sendToServer(CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        Registration<?> registration = REGISTRATIONS.get(id);
        if (registration == null || registration.flow() != PacketFlow.SERVERBOUND) {
            throw new IllegalStateException("Payload " + id + " is not registered to be sent to the server");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.encode(buffer, payload);
        TO_SERVER.add(new Packet(id, buffer.toByteArray()));
    }

    /** Decodes every queued packet and runs its handler as sent by player; returns how many ran. */
    public static int receiveOnServer(Player player) {
        int handled = 0;
        while (!TO_SERVER.isEmpty()) {
            Packet packet = TO_SERVER.poll();
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(new FriendlyByteBuf(packet.bytes()));
            REGISTRATIONS.get(packet.id()).decodeAndHandle(buffer, player);
            handled++;
        }
        return handled;
    }
}
