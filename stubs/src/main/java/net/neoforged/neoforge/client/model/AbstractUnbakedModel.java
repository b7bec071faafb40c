// Stand-in for NeoForge's AbstractUnbakedModel: a custom model that keeps the standard parent and textures.
package net.neoforged.neoforge.client.model;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;

/**
 * Forwards only parent and textures; NeoForge's also forwards the other standard fields.
 */
public abstract class AbstractUnbakedModel implements UnbakedModel {
    protected final StandardModelParameters parameters;

    protected AbstractUnbakedModel(StandardModelParameters parameters) {
        this.parameters = parameters;
    }

    @Nullable
    @Override
    public Identifier parent() {
        return parameters.parent();
    }

    @Override
    public TextureSlots.Data textureSlots() {
        return parameters.textures();
    }
}
