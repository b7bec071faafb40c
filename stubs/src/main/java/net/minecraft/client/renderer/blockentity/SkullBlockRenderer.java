// Stand-in for Minecraft's SkullBlockRenderer: builds the head model of a skull type from its model layer.
package net.minecraft.client.renderer.blockentity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.object.skull.SkullModel;
import net.minecraft.client.model.object.skull.SkullModelBase;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.SkullBlock;

public final class SkullBlockRenderer {
    private SkullBlockRenderer() {
    }

    /** The model of the type's layer ({@code minecraft:<type>_head}); null for a type that is not a built-in one. */
    @Nullable
    public static SkullModelBase createModel(EntityModelSet models, SkullBlock.Type type) {
        if (!(type instanceof SkullBlock.Types)) {
            return null;
        }
        return new SkullModel(models.bakeLayer(layer(type)));
    }

    public static ModelLayerLocation layer(SkullBlock.Type type) {
        return new ModelLayerLocation(Identifier.withDefaultNamespace(type.getSerializedName() + "_head"), "main");
    }
}
