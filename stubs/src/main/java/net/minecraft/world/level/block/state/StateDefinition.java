// Stand-in for Minecraft's StateDefinition: the properties an owner's states have, and one shared state per value set.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(properties);
        this.factory = factory;
    }

    public O getOwner() {
        return owner;
    }

    /** The properties in the order they were added. */
    public Collection<Property<?>> getProperties() {
        return properties.values();
    }

    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    /** The state in which every property has its first possible value. */
    public S any() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> property : properties.values()) {
            values.put(property, property.getPossibleValues().get(0));
        }
        return state(values);
    }

    /** The one state of this definition with exactly these values, so equal states are the same object. */
    public synchronized S state(Map<Property<?>, Comparable<?>> values) {
        if (!values.keySet().equals(Set.copyOf(properties.values()))) {
            throw new IllegalArgumentException("Values " + values + " do not cover exactly the properties of " + owner);
        }
        S existing = states.get(values);
        if (existing != null) {
            return existing;
        }
        Map<Property<?>, Comparable<?>> copy = Map.copyOf(values);
        S created = factory.create(owner, copy, this);
        states.put(copy, created);
        return created;
    }

    /** Makes the state object for an owner and its values. */
    @FunctionalInterface
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    /** Collects the properties an owner declares. */
    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                if (properties.putIfAbsent(property.getName(), property) != null) {
                    throw new IllegalArgumentException(owner + " has more than one property named " + property.getName());
                }
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, new LinkedHashMap<>(properties), factory);
        }
    }
}
