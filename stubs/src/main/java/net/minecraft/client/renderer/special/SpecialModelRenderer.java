// Stand-in for Minecraft's SpecialModelRenderer: draws an item layer by code, from an argument taken from the stack.
package net.minecraft.client.renderer.special;

import org.jspecify.annotations.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public interface SpecialModelRenderer<T> {
    void submit(@Nullable T argument, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords,
                int overlayCoords, boolean hasFoil, int outlineColor);

    @Nullable
    T extractArgument(ItemStack stack);
}
