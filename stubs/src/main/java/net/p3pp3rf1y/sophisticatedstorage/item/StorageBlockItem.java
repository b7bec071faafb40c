// Stand-in for Sophisticated Storage's StorageBlockItem: the item of a storage block, which may carry the storage's colours.
package net.p3pp3rf1y.sophisticatedstorage.item;

import java.util.Optional;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.p3pp3rf1y.sophisticatedcore.init.ModCoreDataComponents;

public class StorageBlockItem extends BlockItem {
    public StorageBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public static Optional<Integer> getMainColorFromComponentHolder(ItemStack stack) {
        return Optional.ofNullable(stack.get(ModCoreDataComponents.MAIN_COLOR.get()));
    }

    public static Optional<Integer> getAccentColorFromComponentHolder(ItemStack stack) {
        return Optional.ofNullable(stack.get(ModCoreDataComponents.ACCENT_COLOR.get()));
    }
}
