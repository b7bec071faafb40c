// Stand-in for NeoForge's ExtendedUnbakedGeometry: geometry that also receives extra baking properties.
package net.neoforged.neoforge.client.model;

import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.util.context.ContextMap;

public interface ExtendedUnbakedGeometry extends UnbakedGeometry {
    QuadCollection bake(TextureSlots slots, ModelBaker baker, ModelState state, ModelDebugName name, ContextMap additionalProperties);

    @Override
    default QuadCollection bake(TextureSlots slots, ModelBaker baker, ModelState state, ModelDebugName name) {
        return bake(slots, baker, state, name, new ContextMap(Map.of()));
    }
}
