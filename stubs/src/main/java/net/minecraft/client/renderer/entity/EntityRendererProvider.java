// Stand-in for Minecraft's EntityRendererProvider: makes an entity renderer from the client's models.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;

public interface EntityRendererProvider {
    record Context(EntityModelSet entityModelSet) {
    }
}
