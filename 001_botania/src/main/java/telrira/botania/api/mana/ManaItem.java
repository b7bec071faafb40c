package telrira.botania.api.mana;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The mana held by one item stack, as exposed through {@code BotaniaCapabilities.MANA_ITEM}.
 */
public interface ManaItem {
    int getMana();

    int getMaxMana();

    /** Adds the given amount; a negative amount removes mana. */
    void addMana(int mana);

    boolean canReceiveManaFromPool(BlockEntity pool);

    boolean canReceiveManaFromItem(ItemStack otherStack);

    boolean canExportManaToPool(BlockEntity pool);

    boolean canExportManaToItem(ItemStack otherStack);

    /** An item that never gives its mana away, to pools or to other items. */
    boolean isNoExport();
}
