// Stand-in for Sophisticated Storage's TankBlockItem: the item of a tank block.
package net.p3pp3rf1y.sophisticatedstorage.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class TankBlockItem extends BlockItem {
    public TankBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
