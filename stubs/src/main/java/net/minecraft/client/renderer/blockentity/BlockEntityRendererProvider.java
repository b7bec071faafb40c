// Stand-in for Minecraft's BlockEntityRendererProvider: makes the renderer of a block entity type from the client's models.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    record Context(EntityModelSet entityModelSet) {
    }
}
