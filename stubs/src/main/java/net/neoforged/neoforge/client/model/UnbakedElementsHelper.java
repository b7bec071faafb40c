// Stand-in for NeoForge's UnbakedElementsHelper: helpers for baking geometry.
package net.neoforged.neoforge.client.model;

import com.mojang.math.Transformation;

import net.minecraft.client.renderer.block.dispatch.ModelState;

public final class UnbakedElementsHelper {
    private UnbakedElementsHelper() {
    }

    /** The state with {@code transformation} applied before the state's own. */
    public static ModelState composeRootTransformIntoModelState(ModelState state, Transformation transformation) {
        Transformation composed = state.transformation().compose(transformation);
        return new ModelState() {
            @Override
            public Transformation transformation() {
                return composed;
            }
        };
    }
}
