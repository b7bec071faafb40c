// Stand-in for Minecraft's ByteBufCodecs: the stream codecs of plain values, maps and registry entries.
package net.minecraft.network.codec;

import java.util.Map;
import java.util.function.IntFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final StreamCodec<FriendlyByteBuf, Integer> INT = StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    private ByteBufCodecs() {
    }

    /** The entry count as a VarInt, then each key and value. */
    public static <B extends FriendlyByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
            IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
        return StreamCodec.of((buffer, map) -> {
            buffer.writeVarInt(map.size());
            map.forEach((key, value) -> {
                keyCodec.encode(buffer, key);
                valueCodec.encode(buffer, value);
            });
        }, buffer -> {
            int size = buffer.readVarInt();
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) {
                K key = keyCodec.decode(buffer);
                map.put(key, valueCodec.decode(buffer));
            }
            return map;
        });
    }

    /** An entry of the game registry with this key, sent as its id. */
    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> key) {
        // Sends the entry's id as a string and finds the registry among the built-in ones; the
        // game's codec sends the entry's numeric id as a VarInt and takes the registry from the
        // buffer's registry access.
        return StreamCodec.of((buffer, value) -> {
            Identifier id = lookup(key).getKey(value);
            if (id == null) {
                throw new IllegalArgumentException("Not registered in " + key.location() + ": " + value);
            }
            buffer.writeUtf(id.toString());
        }, buffer -> {
            Identifier id = Identifier.parse(buffer.readUtf());
            return lookup(key).getOptional(id)
                    .orElseThrow(() -> new IllegalArgumentException("Unknown id in " + key.location() + ": " + id));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> Registry<T> lookup(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BuiltInRegistries.all().stream()
                .filter(registry -> registry.key().equals(key))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No registry " + key.location()));
    }
}
