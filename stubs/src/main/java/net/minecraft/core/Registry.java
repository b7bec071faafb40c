// Stand-in for Minecraft's Registry: maps ids to objects, in registration order, and holds the tags bound to them.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    /** The id of a registered value, or null. */
    @Nullable
    Identifier getKey(T value);

    Optional<T> getOptional(Identifier id);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    /** The holder of a value: a reference that knows its key once the value is registered. */
    Holder<T> wrapAsHolder(T value);

    /** The live set of values bound to a tag (empty until the host binds the tag). */
    HolderSet.Named<T> getOrThrow(TagKey<T> tag);

    /** The holders of the registered values, in registration order. */
    Stream<Holder.Reference<T>> listElements();

    @Nullable
    default T getValue(Identifier id) {
        return getOptional(id).orElse(null);
    }

    @Nullable
    default T getValue(ResourceKey<T> key) {
        return getValue(key.location());
    }

    default Optional<ResourceKey<T>> getResourceKey(T value) {
        Identifier id = getKey(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.create(key(), id));
    }

    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return getOrThrow(tag);
    }

    /** Writes a value as its id and reads it back from this registry. */
    default Codec<T> byNameCodec() {
        return Identifier.CODEC.flatXmap(
                id -> getOptional(id).map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key().location() + ": " + id)),
                value -> {
                    Identifier id = getKey(value);
                    return id != null ? DataResult.success(id)
                            : DataResult.error(() -> "Unregistered value in " + key().location() + ": " + value);
                });
    }

    static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        ((MappedRegistry<? super T>) registry).register(id, value);
        return value;
    }
}
