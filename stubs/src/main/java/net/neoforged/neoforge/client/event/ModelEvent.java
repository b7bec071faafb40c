// Stand-in for NeoForge's ModelEvent: mod-bus events around model loading and baking.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.model.UnbakedModelLoader;

public abstract class ModelEvent extends Event implements IModBusEvent {
    /** Model loaders, named by the "loader" field of model files. */
    public static class RegisterLoaders extends ModelEvent {
        private final Map<Identifier, UnbakedModelLoader<?>> loaders = new LinkedHashMap<>();

        public void register(Identifier id, UnbakedModelLoader<?> loader) {
            if (loaders.putIfAbsent(id, loader) != null) {
                throw new IllegalStateException("Model loader " + id + " registered twice");
            }
        }

        public Map<Identifier, UnbakedModelLoader<?>> getLoaders() {
            return Map.copyOf(loaders);
        }
    }

    /** Models to bake on their own, not for a block state or item. */
    public static class RegisterStandalone extends ModelEvent {
        private final List<Identifier> models = new ArrayList<>();

        public void register(Identifier model) {
            models.add(model);
        }

        public List<Identifier> getModels() {
            return List.copyOf(models);
        }
    }

    /** Baking is done; listeners may replace baked models in the result. */
    public static class ModifyBakingResult extends ModelEvent {
        private final ModelBakery.BakingResult result;

        public ModifyBakingResult(ModelBakery.BakingResult result) {
            this.result = result;
        }

        public ModelBakery.BakingResult getBakingResult() {
            return result;
        }
    }

    /** The baked models are in use. */
    public static class BakingCompleted extends ModelEvent {
        private final ModelBakery.BakingResult result;

        public BakingCompleted(ModelBakery.BakingResult result) {
            this.result = result;
        }

        public ModelBakery.BakingResult getBakingResult() {
            return result;
        }
    }
}
