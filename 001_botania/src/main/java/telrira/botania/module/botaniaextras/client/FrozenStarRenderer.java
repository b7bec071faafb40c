/*
 * Renderer type for frozen star block entities; its constructor takes the renderer provider's
 * context and stores nothing.
 */
package telrira.botania.module.botaniaextras.client;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import telrira.botania.module.botaniaextras.block.FrozenStarBlockEntity;

public class FrozenStarRenderer implements BlockEntityRenderer<FrozenStarBlockEntity> {
    public FrozenStarRenderer(BlockEntityRendererProvider.Context context) {
    }
}
