// Stand-in for Minecraft's ItemModel: how an item is drawn (the layers it sets up); its Unbaked form is what an item definition file holds.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.MapCodec;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4fc;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public interface ItemModel {
    /** Sets up the layers that draw the stack. */
    void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext,
                @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed);

    /** An item model as read from (or written to) an item definition; its type writes it. */
    interface Unbaked extends ResolvableModel {
        MapCodec<? extends Unbaked> type();

        ItemModel bake(BakingContext context, Matrix4fc transformation);
    }

    /** What baking an item model draws on. */
    record BakingContext(ModelBaker blockModelBaker) {
    }
}
