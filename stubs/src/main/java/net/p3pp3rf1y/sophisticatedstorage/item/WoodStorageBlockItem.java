// Stand-in for Sophisticated Storage's WoodStorageBlockItem: a storage item that may carry a wood type.
package net.p3pp3rf1y.sophisticatedstorage.item;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.p3pp3rf1y.sophisticatedstorage.init.ModDataComponents;

public class WoodStorageBlockItem extends StorageBlockItem {
    public WoodStorageBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public static Optional<WoodType> getWoodType(ItemStack stack) {
        return Optional.ofNullable(stack.get(ModDataComponents.WOOD_TYPE.get()));
    }

    /** Sets the wood type on {@code stack} and returns it. */
    public static ItemStack setWoodType(ItemStack stack, WoodType woodType) {
        stack.set(ModDataComponents.WOOD_TYPE.get(), woodType);
        return stack;
    }
}
