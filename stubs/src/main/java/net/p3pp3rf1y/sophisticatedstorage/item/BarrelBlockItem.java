// Stand-in for Sophisticated Storage's BarrelBlockItem: a barrel item, round or flat topped.
package net.p3pp3rf1y.sophisticatedstorage.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.p3pp3rf1y.sophisticatedstorage.init.ModDataComponents;

public class BarrelBlockItem extends WoodStorageBlockItem {
    public BarrelBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public static void setFlatTop(ItemStack stack, boolean flatTop) {
        if (flatTop) {
            stack.set(ModDataComponents.FLAT_TOP.get(), true);
        } else {
            stack.remove(ModDataComponents.FLAT_TOP.get());
        }
    }

    public static boolean isFlatTop(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.FLAT_TOP.get(), false);
    }
}
