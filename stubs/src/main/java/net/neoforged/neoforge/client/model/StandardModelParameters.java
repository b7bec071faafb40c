// Stand-in for NeoForge's StandardModelParameters: the parent and textures that any model file may give.
package net.neoforged.neoforge.client.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;

public record StandardModelParameters(@Nullable Identifier parent, TextureSlots.Data textures) {
    /**
     * Reads only parent and textures; NeoForge's also reads the other standard model fields.
     */
    public static StandardModelParameters parse(JsonObject json, JsonDeserializationContext context) {
        Identifier parent = json.has("parent") ? Identifier.parse(json.get("parent").getAsString()) : null;
        return new StandardModelParameters(parent, TextureSlots.Data.parse(json.getAsJsonObject("textures")));
    }
}
