// Stand-in for Thaumaturge's IVisDiscountGear: worn gear that lowers the vis a wand spends.
package com.leclowndu93150.thaumaturge.api.items;

import net.minecraft.world.item.ItemStack;

public interface IVisDiscountGear {
    /** The discount, in percent, this stack gives. */
    int getVisDiscount(ItemStack stack);
}
