// Stand-in for Sophisticated Backpacks' BackpackContainer: the menu of a backpack the player carries.
package net.p3pp3rf1y.sophisticatedbackpacks.common.gui;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.IBackpackWrapper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

/**
 * Menu over the given stack's wrapper; valid only while that very stack object, compared by
 * identity, is in the player's inventory.
 */
public class BackpackContainer extends StorageContainerMenuBase<IBackpackWrapper> {
    private final ItemStack backpack;

    public BackpackContainer(int containerId, Player player, ItemStack backpack) {
        super(null, containerId, player, BackpackWrapper.fromStack(backpack));
        this.backpack = backpack;
    }

    /** Valid while the player still carries this backpack stack. */
    @Override
    public boolean stillValid(Player player) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (inventory.getItem(slot) == backpack) {
                return true;
            }
        }
        return false;
    }
}
