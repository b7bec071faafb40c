/*
 * Sophisticated Storage chest block item subclass that adds nothing of its own and forwards
 * construction to its parent.
 */
package telrira.botania.compat.sophisticated.storage;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.p3pp3rf1y.sophisticatedstorage.item.ChestBlockItem;

public class BotaniaChestBlockItem extends ChestBlockItem {
    public BotaniaChestBlockItem(Block chest, Item.Properties properties) {
        super(chest, properties);
    }
}
