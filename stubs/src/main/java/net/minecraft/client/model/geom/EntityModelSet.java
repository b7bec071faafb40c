// Stand-in for Minecraft's EntityModelSet: the loaded model layers, baked into fresh parts on request.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntityModelSet {
    private final Set<ModelLayerLocation> layers;

    public EntityModelSet(Set<ModelLayerLocation> layers) {
        this.layers = Set.copyOf(layers);
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        if (!layers.contains(layer)) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return new ModelPart(List.of(), Map.of());
    }
}
