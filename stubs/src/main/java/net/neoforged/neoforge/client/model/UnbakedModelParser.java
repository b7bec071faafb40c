// Stand-in for NeoForge's UnbakedModelParser: reads model files, handing those with a "loader" field to that loader.
package net.neoforged.neoforge.client.model;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.Identifier;

public final class UnbakedModelParser {
    private final Gson gson;

    /** The loaders registered in {@link net.neoforged.neoforge.client.event.ModelEvent.RegisterLoaders}. */
    public UnbakedModelParser(Map<Identifier, UnbakedModelLoader<?>> loaders) {
        this.gson = new GsonBuilder().registerTypeAdapter(UnbakedModel.class, (JsonDeserializer<UnbakedModel>) (json, type, context) -> {
            JsonObject object = json.getAsJsonObject();
            if (!object.has("loader")) {
                return BlockModel.read(object);
            }
            Identifier id = Identifier.parse(object.get("loader").getAsString());
            UnbakedModelLoader<?> loader = loaders.get(id);
            if (loader == null) {
                throw new JsonParseException("Unknown model loader " + id);
            }
            return loader.read(object, context);
        }).create();
    }

    public UnbakedModel parse(String json) {
        return gson.fromJson(json, UnbakedModel.class);
    }
}
