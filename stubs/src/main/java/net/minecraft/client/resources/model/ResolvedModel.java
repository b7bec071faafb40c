// Stand-in for Minecraft's ResolvedModel: a model with its chain of parents; slots and geometry come from the nearest model giving them.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.TextureSlots;

public class ResolvedModel {
    private final UnbakedModel model;
    @Nullable
    private final ResolvedModel parent;
    private final ModelDebugName name;

    ResolvedModel(UnbakedModel model, @Nullable ResolvedModel parent, ModelDebugName name) {
        this.model = model;
        this.parent = parent;
        this.name = name;
    }

    public String debugName() {
        return name.debugName();
    }

    /** The texture slots of the whole chain, a child's entries over its parents'. */
    public TextureSlots getTopTextureSlots() {
        List<TextureSlots.Data> chain = new ArrayList<>();
        for (ResolvedModel m = this; m != null; m = m.parent) {
            chain.add(m.model.textureSlots());
        }
        return TextureSlots.resolve(chain);
    }

    /** The nearest geometry of the chain, baked; no quads when the chain has none. */
    public QuadCollection bakeTopGeometry(TextureSlots slots, ModelBaker baker, ModelState state) {
        for (ResolvedModel m = this; m != null; m = m.parent) {
            UnbakedGeometry geometry = m.model.geometry();
            if (geometry != null) {
                return geometry.bake(slots, baker, state, name);
            }
        }
        return QuadCollection.EMPTY;
    }
}
