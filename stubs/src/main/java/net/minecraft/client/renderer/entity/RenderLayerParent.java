// Stand-in for Minecraft's RenderLayerParent: the entity renderer that a render layer draws on top of.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;

public interface RenderLayerParent<S, M extends EntityModel<? super S>> {
    M getModel();
}
