// Stand-in for Minecraft's DataComponentInitializers: per registry key, what sets the default components of that value.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public final class DataComponentInitializers {
    private final Map<ResourceKey<?>, Initializer<?>> initializers = new LinkedHashMap<>();

    /** Sets the initializer of a key, replacing the one it had. */
    public <T> void add(ResourceKey<T> key, Initializer<T> initializer) {
        initializers.put(key, initializer);
    }

    /** The default components that the key's initializer sets (none when it has no initializer). */
    public <T> DataComponentMap build(ResourceKey<T> key) {
        DataComponentMap.Builder components = DataComponentMap.builder();
        Initializer<?> initializer = initializers.get(key);
        if (initializer != null) {
            initializer.run(components);
        }
        return components.build();
    }

    /** Sets default components of the value of type {@code T} it belongs to. */
    @FunctionalInterface
    public interface Initializer<T> {
        void run(DataComponentMap.Builder components);
    }
}
