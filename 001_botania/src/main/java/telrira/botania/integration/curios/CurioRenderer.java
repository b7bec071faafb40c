/*
 * Draws Botania baubles worn in Curios slots through the accessory renderer registered for the
 * item. register maps an item to the single shared instance. render stops when there is no wearer,
 * when the stack is not a bauble, when the bauble reports no render for this wearer, or when the
 * parent model is not humanoid. It then draws the cosmetic stack if one is set and otherwise the
 * bauble itself.
 */
package telrira.botania.integration.curios;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

import telrira.botania.client.render.AccessoryRenderRegistry;
import telrira.botania.client.render.AccessoryRenderer;
import telrira.botania.common.item.equipment.bauble.BaubleItem;

/**
 * Renders Botania baubles in Curios slots. A single shared instance is registered for every item.
 */
public final class CurioRenderer implements ICurioRenderer {
	private static final CurioRenderer INSTANCE = new CurioRenderer();

	private CurioRenderer() {
	}

	public static void register(Item item) {
		CuriosRendererRegistry.register(item, () -> INSTANCE);
	}

	@Override
	public <S extends LivingEntityRenderState, M extends EntityModel<? super S>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, SubmitNodeCollector collector, int light, S renderState, RenderLayerParent<S, M> renderLayerParent, EntityRendererProvider.Context context, float yRot, float xRot) {
		LivingEntity wearer = slotContext.entity();
		if (wearer == null || !(stack.getItem() instanceof BaubleItem baubleItem) || !baubleItem.hasRender(stack, wearer)) {
			return;
		}
		// Accessory renderers take a humanoid model, so other model kinds draw nothing.
		if (!(renderLayerParent.getModel() instanceof HumanoidModel<?> bipedModel)) {
			return;
		}

		// A cosmetic item, if set, is drawn in place of the bauble.
		ItemStack cosmetic = baubleItem.getCosmeticItem(stack);
		// With an empty cosmetic the bauble is drawn, and with a cosmetic set the cosmetic is the
		// stack looked up in the registry.
		ItemStack target = cosmetic.isEmpty() ? stack : cosmetic;

		// The matching popPose discards any transforms the renderer applies, so they do not leak
		// into later render layers.
		poseStack.pushPose();
		AccessoryRenderer renderer = AccessoryRenderRegistry.get(target);
		if (renderer != null) {
			renderer.doRender(bipedModel, target, wearer, poseStack, collector, light, renderState.walkAnimationPos, renderState.walkAnimationSpeed, renderState.partialTick, renderState.ageInTicks, yRot, xRot);
		} else if (!cosmetic.isEmpty() && !(cosmetic.getItem() instanceof BaubleItem)) {
			ICurioRenderer other = ICurioRenderer.getOrNull(cosmetic);
			// Skipping this instance prevents render from calling back into itself.
			if (other != null && other != INSTANCE) {
				other.render(cosmetic, slotContext, poseStack, collector, light, renderState, renderLayerParent, context, yRot, xRot);
			}
		}
		poseStack.popPose();
	}
}
