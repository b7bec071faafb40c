// Stand-in for Minecraft's ModelBaker: bakes models against the loaded model files, which parents are looked up in.
package net.minecraft.client.resources.model;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;

public class ModelBaker {
    private final Map<Identifier, UnbakedModel> models;

    /** The model files loaded, by id. */
    public ModelBaker(Map<Identifier, UnbakedModel> models) {
        this.models = Map.copyOf(models);
    }

    /** A model that is not a file of its own (nested in another), resolved with its parents. */
    public ResolvedModel resolveInlineModel(UnbakedModel model, ModelDebugName name) {
        return new ResolvedModel(model, parentOf(model), name);
    }

    @Nullable
    private ResolvedModel parentOf(UnbakedModel model) {
        Identifier parent = model.parent();
        if (parent == null) {
            return null;
        }
        UnbakedModel loaded = models.get(parent);
        if (loaded == null) {
            throw new IllegalStateException("Model " + parent + " is not loaded");
        }
        return new ResolvedModel(loaded, parentOf(loaded), parent::toString);
    }
}
