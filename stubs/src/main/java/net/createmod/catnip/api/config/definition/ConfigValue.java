// Stand-in for Catnip's ConfigValue: one named config value, unset (null) until its config file is read.
package net.createmod.catnip.api.config.definition;

public class ConfigValue<T> {
    public final String name;
    public final T defaultValue;
    private T value;

    public ConfigValue(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
