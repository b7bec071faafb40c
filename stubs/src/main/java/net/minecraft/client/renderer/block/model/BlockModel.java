// Stand-in for Minecraft's BlockModel: a plain model file: parent, textures and elements (each face naming a texture slot).
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;

public record BlockModel(@Nullable Identifier parent, TextureSlots.Data textureSlots, @Nullable UnbakedGeometry geometry) implements UnbakedModel {
    public static BlockModel read(JsonObject json) {
        Identifier parent = json.has("parent") ? Identifier.parse(json.get("parent").getAsString()) : null;
        UnbakedGeometry geometry = null;
        if (json.has("elements")) {
            List<String[]> faces = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("elements")) {
                // Only each face's direction and texture reference are kept; element bounds, UVs
                // and rotation, which real model files hold, are dropped.
                for (Map.Entry<String, JsonElement> face : element.getAsJsonObject().getAsJsonObject("faces").entrySet()) {
                    faces.add(new String[] {face.getKey(), face.getValue().getAsJsonObject().get("texture").getAsString()});
                }
            }
            geometry = (slots, baker, state, name) -> bakeFaces(faces, slots, state);
        }
        return new BlockModel(parent, TextureSlots.Data.parse(json.getAsJsonObject("textures")), geometry);
    }

    private static QuadCollection bakeFaces(List<String[]> faces, TextureSlots slots, ModelState state) {
        List<BakedQuad> quads = new ArrayList<>();
        for (String[] face : faces) {
            quads.add(new BakedQuad(face[0], slots.getMaterial(face[1]), state.transformation().getMatrix()));
        }
        return new QuadCollection(quads);
    }
}
