/*
 * Renderer type for item platform block entities; its constructor takes the renderer provider's
 * context and stores nothing.
 */
package telrira.botania.module.botaniaextras.client;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import telrira.botania.module.botaniaextras.block.ItemPlatformBlockEntity;

public class ItemPlatformRenderer implements BlockEntityRenderer<ItemPlatformBlockEntity> {
    public ItemPlatformRenderer(BlockEntityRendererProvider.Context context) {
    }
}
