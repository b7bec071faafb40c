// Stand-in for Minecraft's Registry: maps ids to objects, in registration order.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    Identifier getKey(T value);

    Optional<T> getOptional(Identifier id);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        ((MappedRegistry<? super T>) registry).register(id, value);
        return value;
    }
}
