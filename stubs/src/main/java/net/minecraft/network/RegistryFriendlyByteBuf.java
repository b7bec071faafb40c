// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer that play payloads and synced components use.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf() {
    }

    /** A view of source (same bytes, same positions). */
    public RegistryFriendlyByteBuf(FriendlyByteBuf source) {
        super(source);
    }
}
