// Stand-in for Minecraft's BlockEntityRenderer: draws block entities of a type (drawing is not rebuilt).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
}
