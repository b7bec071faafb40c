// Stand-in for Minecraft's CompoundTag: named NBT values; typed getters give an empty Optional when the name is missing or of another type.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags;

    public CompoundTag() {
        // Keeps insertion order for keySet and toString, whereas the game's tag uses a hash map,
        // so its key order is not guaranteed.
        this(new LinkedHashMap<>());
    }

    private CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    /** Puts a tag under a name and returns the tag it replaced. */
    @Nullable
    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    /** Booleans are stored as a byte, 1 or 0. */
    public void putBoolean(String key, boolean value) {
        put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
    }

    public void putInt(String key, int value) {
        put(key, IntTag.valueOf(value));
    }

    public void putFloat(String key, float value) {
        put(key, FloatTag.valueOf(value));
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    @Nullable
    public Tag get(String key) {
        return tags.get(key);
    }

    /** Any number other than 0 reads as true. */
    public Optional<Boolean> getBoolean(String key) {
        return number(key).map(value -> value.byteValue() != 0);
    }

    public Optional<Integer> getInt(String key) {
        return number(key).map(Number::intValue);
    }

    public Optional<Float> getFloat(String key) {
        return number(key).map(Number::floatValue);
    }

    public Optional<String> getString(String key) {
        return get(key) instanceof StringTag string ? Optional.of(string.value()) : Optional.empty();
    }

    private Optional<Number> number(String key) {
        return get(key) instanceof NumericTag numeric ? Optional.of(numeric.box()) : Optional.empty();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    @Override
    public CompoundTag copy() {
        Map<String, Tag> copied = new LinkedHashMap<>();
        tags.forEach((key, value) -> copied.put(key, value.copy()));
        return new CompoundTag(copied);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag compound && tags.equals(compound.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map form, such as {flag=ByteTag[value=1]}, not the SNBT text {flag:1b} that
        // the game's tag gives.
        return tags.toString();
    }
}
