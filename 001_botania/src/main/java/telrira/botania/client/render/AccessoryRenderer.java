/*
 * A single-method callback, so a lambda can serve as an item's renderer in
 * AccessoryRenderRegistry. It gets the wearer's model, the worn stack, the wearer, a pose stack, a
 * submit collector, light and the animation values.
 */
package telrira.botania.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Draws a worn accessory on its wearer's humanoid model.
 */
@FunctionalInterface
public interface AccessoryRenderer {
    void doRender(HumanoidModel<?> bipedModel, ItemStack stack, LivingEntity living, PoseStack pose, SubmitNodeCollector collector,
                  int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                  float headPitch);
}
