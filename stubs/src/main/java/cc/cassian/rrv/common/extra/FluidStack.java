// Stand-in for RRV's FluidStack: a fluid shown in a slot; as an item it is the fluid's bucket.
package cc.cassian.rrv.common.extra;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

public record FluidStack(Fluid fluid) {
    public ItemStack createItemStack() {
        return new ItemStack(fluid.getBucket());
    }
}
