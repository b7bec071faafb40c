// Stand-in for Minecraft's EnvironmentAttributeProbe: the environment's values where the camera is, as the host sampled them.
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

/** Values not sampled read as the attribute's default; the stand-in does not interpolate over partial ticks. */
public class EnvironmentAttributeProbe {
    private final Map<EnvironmentAttribute<?>, Object> values = new HashMap<>();

    public <T> void setValue(EnvironmentAttribute<T> attribute, T value) {
        values.put(attribute, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(EnvironmentAttribute<T> attribute, float partialTicks) {
        return (T) values.getOrDefault(attribute, attribute.defaultValue());
    }
}
