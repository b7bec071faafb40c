// Stand-in for NeoForge's DeferredHolder: a holder named by registry and id whose value is looked up once registered.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final Identifier id;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        return new DeferredHolder<>(registryKey, id);
    }

    /** The registered value; fails while nothing is registered under the id. */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Looks the value up on each call and throws IllegalStateException while nothing is
        // registered; NeoForge's DeferredHolder keeps the bound holder and throws
        // NullPointerException when unbound.
        return (T) registry().getOptional(id)
                .orElseThrow(() -> new IllegalStateException("Nothing registered yet under " + id + " in " + registryKey.location()));
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return registry().wrapAsHolder(value()).is(tag);
    }

    @Override
    public boolean is(Identifier id) {
        return this.id.equals(id);
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(ResourceKey.create(registryKey, id));
    }

    @SuppressWarnings("unchecked")
    private MappedRegistry<R> registry() {
        for (MappedRegistry<?> registry : BuiltInRegistries.all()) {
            if (registry.key().equals(registryKey)) {
                return (MappedRegistry<R>) registry;
            }
        }
        throw new IllegalStateException("No registry " + registryKey.location());
    }
}
