/*
 * Backs an upgrade's internal slots with its stack's component, taking the validity rule, per-slot
 * limit and change callback from each instance; the item-handler style methods forward to the
 * resource-based methods of the base handler.
 */
package telrira.botania.compat.sophisticated;

import java.util.function.BiPredicate;
import java.util.function.IntUnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.p3pp3rf1y.sophisticatedcore.init.ModCoreDataComponents;
import net.p3pp3rf1y.sophisticatedcore.inventory.ComponentItemStacksHandler;
import net.p3pp3rf1y.sophisticatedcore.inventory.ISlotStackAccessor;

/**
 * Internal slots of an upgrade, stored in the upgrade stack's lenient container component. The validity predicate,
 * per slot limit and change callback are injected, so each upgrade defines its own slot rules without subclassing.
 */
public class UpgradeSlots extends ComponentItemStacksHandler implements ISlotStackAccessor {
	private final BiPredicate<Integer, ItemStack> valid;
	private final IntUnaryOperator limit;
	private final Runnable onChange;

	public UpgradeSlots(ItemStack upgrade, int size, BiPredicate<Integer, ItemStack> valid, IntUnaryOperator limit, Runnable onChange) {
		super(upgrade, (DataComponentType) ModCoreDataComponents.LENIENT_CONTAINER.get(), size);
		this.valid = valid;
		this.limit = limit;
		this.onChange = onChange;
	}

	@Override
	public boolean isValid(int index, ItemResource resource) {
		// An empty resource passes without consulting the predicate.
		return resource.isEmpty() || valid.test(index, resource.toStack());
	}

	@Override
	protected int getCapacity(int index, ItemResource resource) {
		int max = limit.applyAsInt(index);
		// The per-slot limit is capped by the item's own max stack size: a limit of 64 for an item
		// that stacks to 16 gives 16, while an empty resource gets the raw limit.
		return resource.isEmpty() ? max : Math.min(max, resource.getMaxStackSize());
	}

	@Override
	protected void onContentsChanged(int index, ItemStack previousContents) {
		// The callback runs only after the base handler's own change handling.
		super.onContentsChanged(index, previousContents);
		onChange.run();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return super.getStackInSlot(slot);
	}

	public void setStackInSlot(int slot, ItemStack stack) {
		set(slot, ItemResource.of(stack), stack.getCount());
	}

	public int getSlots() {
		return size();
	}

	public boolean isItemValid(int slot, ItemStack stack) {
		return isValid(slot, ItemResource.of(stack));
	}

	public int getSlotLimit(int slot) {
		// Unlike getCapacity, this returns the raw limit without the max stack size cap.
		return limit.applyAsInt(slot);
	}
}
