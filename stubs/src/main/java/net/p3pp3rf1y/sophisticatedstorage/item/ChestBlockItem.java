// Stand-in for Sophisticated Storage's ChestBlockItem: a chest item, which may stand for a whole double chest.
package net.p3pp3rf1y.sophisticatedstorage.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.p3pp3rf1y.sophisticatedstorage.init.ModDataComponents;

public class ChestBlockItem extends WoodStorageBlockItem {
    public ChestBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public static boolean isDoubleChest(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.DOUBLE_CHEST.get(), false);
    }
}
