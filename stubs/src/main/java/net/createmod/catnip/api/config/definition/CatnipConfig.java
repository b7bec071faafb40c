// Stand-in for Catnip's CatnipConfig: a config's values and its nested configs, in the order they were defined.
package net.createmod.catnip.api.config.definition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class CatnipConfig {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Nested nested = new Nested();

    public Iterable<ConfigValue<?>> values() {
        return Collections.unmodifiableList(values);
    }

    public Nested nested() {
        return nested;
    }

    /** Defines a value of this config; it stays unset until the config is read. */
    public <T> ConfigValue<T> value(String name, T defaultValue) {
        ConfigValue<T> value = new ConfigValue<>(name, defaultValue);
        values.add(value);
        return value;
    }

    public <C extends CatnipConfig> C nest(String name, C config) {
        nested.put(name, config);
        return config;
    }

    /** The nested configs by name, in order; {@code sequencedValues} is the Java 21 name of their ordered values. */
    public static final class Nested extends LinkedHashMap<String, CatnipConfig> {
        public Collection<CatnipConfig> sequencedValues() {
            return values();
        }
    }
}
