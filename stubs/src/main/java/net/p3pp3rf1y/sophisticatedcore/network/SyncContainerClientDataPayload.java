// Stand-in for Sophisticated Core's client-to-server container data packet: a boolean setting for the upgrade container at a slot.
package net.p3pp3rf1y.sophisticatedcore.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;

public record SyncContainerClientDataPayload(int upgradeContainerId, String key, boolean value) implements CustomPacketPayload {
    public static final Type<SyncContainerClientDataPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("sophisticatedcore", "sync_container_client_data"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncContainerClientDataPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SyncContainerClientDataPayload::upgradeContainerId,
            ByteBufCodecs.STRING_UTF8, SyncContainerClientDataPayload::key,
            ByteBufCodecs.BOOL, SyncContainerClientDataPayload::value,
            SyncContainerClientDataPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** Sends the payload to the server, registering Sophisticated Core's handler for it on first use. */
    public static void sendToServer(SyncContainerClientDataPayload payload) {
        synchronized (TYPE) {
            if (NetworkRegistry.get(TYPE.id()).isEmpty()) {
                new PayloadRegistrar("1").playToServer(TYPE, STREAM_CODEC, SyncContainerClientDataPayload::handle);
            }
        }
        ClientPacketDistributor.sendToServer(payload);
    }

    /** Hands {@code {key: value}} to the matching upgrade container of the sender's open storage menu. */
    public static void handle(SyncContainerClientDataPayload payload, IPayloadContext context) {
        if (context.player().containerMenu instanceof StorageContainerMenuBase<?> menu) {
            UpgradeContainerBase<?, ?> container = menu.getUpgradeContainers().get(payload.upgradeContainerId());
            if (container != null) {
                CompoundTag data = new CompoundTag();
                data.putBoolean(payload.key(), payload.value());
                container.handlePacket(data);
            }
        }
    }
}
