// Stand-in for Sophisticated Core's InventoryHelper: one-shot inserts into and extracts from an item handler.
package net.p3pp3rf1y.sophisticatedcore.util;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public final class InventoryHelper {
    private InventoryHelper() {
    }

    /** Takes up to {@code amount} of {@code resource} out of the handler; returns how many were taken. */
    public static int extract(ResourceHandler<ItemResource> handler, ItemResource resource, int amount) {
        try (Transaction transaction = Transaction.openRoot()) {
            int extracted = handler.extract(resource, amount, transaction);
            transaction.commit();
            return extracted;
        }
    }

    /** Puts as much of {@code stack} as fits into the handler, leaving {@code stack} as it is; returns how many went in. */
    public static int insert(ResourceHandler<ItemResource> handler, ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }
        try (Transaction transaction = Transaction.openRoot()) {
            int inserted = handler.insert(ItemResource.of(stack), stack.getCount(), transaction);
            transaction.commit();
            return inserted;
        }
    }
}
