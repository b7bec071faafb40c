// Stand-in for Minecraft's Holder: a registry value as seen through its registry (its key and tags).
package net.minecraft.core;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    boolean is(Identifier id);

    Optional<ResourceKey<T>> unwrapKey();

    /** A value of a registry; its key and tags are read from the registry, so they follow registration and tag binding. */
    final class Reference<T> implements Holder<T> {
        private final MappedRegistry<T> owner;
        private final T value;
        private DataComponentMap components;

        Reference(MappedRegistry<T> owner, T value) {
            this.owner = owner;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return unwrapKey().orElseThrow(() -> new IllegalStateException("Not registered yet in " + owner.key().location() + ": " + value));
        }

        @Override
        public T value() {
            return value;
        }

        /** The components bound to this value; an unbound one throws. */
        public DataComponentMap components() {
            return Objects.requireNonNull(components, () -> "Components not bound yet: " + this);
        }

        public void bindComponents(DataComponentMap components) {
            this.components = components;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return owner.isInTag(tag, value);
        }

        @Override
        public boolean is(Identifier id) {
            return id.equals(owner.getKey(value));
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return owner.getResourceKey(value);
        }

        @Override
        public String toString() {
            return "Reference{" + unwrapKey().map(Object::toString).orElse("unbound") + "=" + value + "}";
        }
    }
}
