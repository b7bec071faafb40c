// Stand-in for Sophisticated Backpacks' PlayerInventoryProvider: walks the backpacks a player carries.
package net.p3pp3rf1y.sophisticatedbackpacks.util;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

public final class PlayerInventoryProvider {
    public static final String MAIN_INVENTORY = "main";

    private static final PlayerInventoryProvider INSTANCE = new PlayerInventoryProvider();

    private PlayerInventoryProvider() {
    }

    public static PlayerInventoryProvider get() {
        return INSTANCE;
    }

    /** Calls {@code consumer} for each backpack in the player's inventory, in slot order, until it returns true. */
    public void runOnBackpacks(Player player, BackpackInventorySlotConsumer consumer) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.getItem() instanceof BackpackItem && consumer.accept(stack, MAIN_INVENTORY, "", slot)) {
                return;
            }
        }
    }

    @FunctionalInterface
    public interface BackpackInventorySlotConsumer {
        /** Returns true to stop the walk. */
        boolean accept(ItemStack backpack, String inventoryHandlerName, String identifier, int slot);
    }
}
