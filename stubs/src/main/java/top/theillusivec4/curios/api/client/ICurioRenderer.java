// Stand-in for Curios' ICurioRenderer: draws a stack worn in a curio slot on its wearer.
package top.theillusivec4.curios.api.client;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioRenderer {
    <S extends LivingEntityRenderState, M extends EntityModel<? super S>> void render(ItemStack stack, SlotContext slotContext,
            PoseStack poseStack, SubmitNodeCollector collector, int light, S renderState, RenderLayerParent<S, M> renderLayerParent,
            EntityRendererProvider.Context context, float yRot, float xRot);

    /** The renderer registered for the stack's item, or null. */
    @Nullable
    static ICurioRenderer getOrNull(ItemStack stack) {
        return CuriosRendererRegistry.getRenderer(stack.getItem()).orElse(null);
    }
}
