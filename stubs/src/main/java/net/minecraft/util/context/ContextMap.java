// Stand-in for Minecraft's ContextMap: typed values by ContextKey.
package net.minecraft.util.context;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class ContextMap {
    private final Map<ContextKey<?>, Object> values;

    public ContextMap(Map<ContextKey<?>, Object> values) {
        this.values = Map.copyOf(values);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getOptional(ContextKey<T> key) {
        return (T) values.get(key);
    }
}
