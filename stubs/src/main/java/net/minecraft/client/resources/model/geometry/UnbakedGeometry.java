// Stand-in for Minecraft's UnbakedGeometry: the shapes of a model, baked into quads.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.sprite.TextureSlots;

public interface UnbakedGeometry {
    QuadCollection bake(TextureSlots slots, ModelBaker baker, ModelState state, ModelDebugName name);
}
