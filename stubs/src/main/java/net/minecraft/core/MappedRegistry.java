// Stand-in for Minecraft's MappedRegistry: the one Registry implementation, filled while registration runs; the host or a test binds its tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Values map back to ids by identity, and holders and named sets are cached, so repeated calls
 * return the same object.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    private final Map<T, Holder.Reference<T>> references = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<T>> tags = new LinkedHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> namedSets = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Nothing freezes this registry, so registration stays open; the game throws on registering
     * once its registry is frozen.
     */
    public void register(Identifier id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    /** Sets the values of a tag, replacing what it held. */
    public void bindTag(TagKey<T> tag, Collection<? extends T> values) {
        tags.put(tag, List.copyOf(values));
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Identifier getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<Identifier> keySet() {
        return byId.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }

    @Override
    public Holder.Reference<T> wrapAsHolder(T value) {
        // An unregistered value gets a Reference here too, whereas the game gives it a direct
        // holder.
        return references.computeIfAbsent(value, v -> new Holder.Reference<>(this, v));
    }

    @Override
    public HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
        return namedSets.computeIfAbsent(tag, t -> new HolderSet.Named<>(this, t));
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return new ArrayList<>(byId.values()).stream().map(this::wrapAsHolder);
    }

    List<T> tagValues(TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of());
    }

    boolean isInTag(TagKey<T> tag, T value) {
        for (T member : tagValues(tag)) {
            if (member == value) {
                return true;
            }
        }
        return false;
    }
}
