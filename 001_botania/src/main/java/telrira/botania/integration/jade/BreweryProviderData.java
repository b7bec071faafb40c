/*
 * Jade server-side provider that writes a brewery's current mana and mana cost into the tooltip
 * tag. When a recipe is set and slot 0 holds an item, it also writes that recipe's output for the
 * item.
 */
package telrira.botania.integration.jade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

import telrira.botania.common.block.block_entity.BreweryBlockEntity;

public enum BreweryProviderData implements IServerDataProvider<BlockAccessor> {
	INSTANCE;

	@Override
	public void appendServerData(CompoundTag data, BlockAccessor accessor) {
		if (!(accessor.getBlockEntity() instanceof BreweryBlockEntity brewery)) {
			return;
		}

		data.putInt("mana", brewery.getCurrentMana());
		data.putInt("maxMana", brewery.getManaCost());

		// Slot 0 holds the container the recipe output is computed from.
		ItemStack container = brewery.getItemHandler().getItem(0);
		if (brewery.recipe != null && !container.isEmpty()) {
			JadeManaHelper.putStack(data, "output", accessor, brewery.recipe.getOutput(container));
		}
	}

	public Identifier getUid() {
		return BotaniaJadeIds.BREWERY;
	}
}
