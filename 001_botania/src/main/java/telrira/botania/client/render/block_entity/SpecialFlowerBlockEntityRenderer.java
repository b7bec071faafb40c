/*
 * A generic renderer for any SpecialFlowerBlockEntity subtype that keeps no state and declares no
 * methods of its own.
 */
package telrira.botania.client.render.block_entity;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import telrira.botania.api.block_entity.SpecialFlowerBlockEntity;

/**
 * The renderer shared by special flowers.
 */
public class SpecialFlowerBlockEntityRenderer<T extends SpecialFlowerBlockEntity> implements BlockEntityRenderer<T> {
    /**
     * The context is neither stored nor used.
     */
    public SpecialFlowerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }
}
