// Stand-in for Minecraft's TextureSlots: texture slot names to textures, "#name" references followed.
package net.minecraft.client.resources.model.sprite;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;

public final class TextureSlots {
    private final Map<String, Identifier> materials;

    private TextureSlots(Map<String, Identifier> materials) {
        this.materials = Map.copyOf(materials);
    }

    @Nullable
    public Identifier getMaterial(String name) {
        return materials.get(name.startsWith("#") ? name.substring(1) : name);
    }

    /** Resolves a chain of slot data, nearest first: nearer entries win, then references are followed. */
    public static TextureSlots resolve(List<Data> chain) {
        Map<String, String> raw = new HashMap<>();
        for (int i = chain.size() - 1; i >= 0; i--) {
            raw.putAll(chain.get(i).values());
        }
        Map<String, Identifier> resolved = new HashMap<>();
        for (String slot : raw.keySet()) {
            String value = raw.get(slot);
            for (int hops = 0; value != null && value.startsWith("#") && hops < raw.size(); hops++) {
                value = raw.get(value.substring(1));
            }
            if (value != null && !value.startsWith("#")) {
                resolved.put(slot, Identifier.parse(value));
            }
        }
        return new TextureSlots(resolved);
    }

    /** The {@code "textures"} object of one model file: slot to texture id or {@code "#slot"}. */
    public record Data(Map<String, String> values) {
        public static final Data EMPTY = new Data(Map.of());

        public static Data parse(@Nullable JsonObject textures) {
            if (textures == null) {
                return EMPTY;
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : textures.entrySet()) {
                values.put(entry.getKey(), entry.getValue().getAsString());
            }
            return new Data(values);
        }
    }
}
