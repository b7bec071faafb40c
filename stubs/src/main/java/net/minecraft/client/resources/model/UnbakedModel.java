// Stand-in for Minecraft's UnbakedModel: a model as read from its file: a parent, texture slots and maybe geometry.
package net.minecraft.client.resources.model;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;

public interface UnbakedModel extends ResolvableModel {
    @Nullable
    default Identifier parent() {
        return null;
    }

    @Nullable
    default UnbakedGeometry geometry() {
        return null;
    }

    default TextureSlots.Data textureSlots() {
        return TextureSlots.Data.EMPTY;
    }

    /** Models needed besides the parent, which is loaded anyway; by default none. */
    @Override
    default void resolveDependencies(Resolver resolver) {
    }
}
