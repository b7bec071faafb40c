/*
 * A block item that passes its block and properties to BlockItem and adds nothing else.
 */
package telrira.botania.common.item.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class SpecialFlowerBlockItem extends BlockItem {
    public SpecialFlowerBlockItem(Block block, Properties props) {
        super(block, props);
    }
}
