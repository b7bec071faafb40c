package telrira.botania.compat.sophisticated;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.p3pp3rf1y.sophisticatedcore.util.InventoryHelper;

/**
 * Helper methods for refilling station slots from an inventory and flushing them into one.
 */
public final class StationAutomation {

    private StationAutomation() {
    }

    /**
     * Tops up {@code slot} with {@code pattern} from {@code source}, up to {@code target}. Only the
     * matching item is pulled.
     */
    public static void refill(UpgradeSlots slots, int slot, ItemStack pattern, int target, ResourceHandler<ItemResource> source) {
        if (pattern.isEmpty()) {
            return;
        }
        ItemStack cur = slots.getStackInSlot(slot);
        if (!cur.isEmpty() && !ItemStack.isSameItemSameComponents(cur, pattern)) {
            return; // occupied by a different item
        }

        // The fill is capped by target, slot limit and max stack size. With target 64, slot limit
        // 1, max stack 64 and 0 held, this asks for 1.
        int want = Math.min(target, Math.min(slots.getSlotLimit(slot), pattern.getMaxStackSize())) - cur.getCount();
        if (want <= 0) {
            return;
        }

        int pulled = InventoryHelper.extract(source, ItemResource.of(pattern), want);
        if (pulled > 0) {
            // The new stack is copied from pattern, so its components match what was extracted.
            slots.setStackInSlot(slot, pattern.copyWithCount(cur.getCount() + pulled));
        }
    }

    /**
     * Pushes the whole {@code slot} stack into {@code target}. Anything that doesn't fit stays put.
     */
    public static void flush(UpgradeSlots slots, int slot, ResourceHandler<ItemResource> target) {
        ItemStack held = slots.getStackInSlot(slot);
        if (held.isEmpty()) {
            return;
        }

        // A copy is inserted so the slot's own stack stays unchanged until it is replaced. Holding
        // 10 with 4 accepted leaves 6 in the slot.
        int accepted = InventoryHelper.insert(target, held.copy());
        if (accepted > 0) {
            slots.setStackInSlot(slot, accepted >= held.getCount() ? ItemStack.EMPTY : held.copyWithCount(held.getCount() - accepted));
        }
    }
}
