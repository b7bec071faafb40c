package telrira.botania.integration.curios;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * The stacks an entity wears in its Curios slots. Only called while Curios is loaded.
 */
public final class CuriosAccessories {
	private CuriosAccessories() {
	}

	/** The live stacks in the entity's curio slots, empty slots included. */
	public static List<ItemStack> getWorn(LivingEntity entity) {
		List<ItemStack> worn = new ArrayList<>();
		CuriosApi.getCuriosInventory(entity).ifPresent(inventory -> {
			IItemHandlerModifiable curios = inventory.getEquippedCurios();
			for (int i = 0; i < curios.getSlots(); i++) {
				worn.add(curios.getStackInSlot(i));
			}
		});
		return worn;
	}
}
