/*
 * Jade server-side provider that writes a functional flower's mana, mana capacity, redstone state
 * and binding into the tooltip tag.
 */
package telrira.botania.integration.jade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

import telrira.botania.api.block_entity.FunctionalFlowerBlockEntity;

public enum FunctionalFlowerProviderData implements IServerDataProvider<BlockAccessor> {
	INSTANCE;

	private static final String REDSTONE = "redstone";

	@Override
	public void appendServerData(CompoundTag data, BlockAccessor accessor) {
		if (!(accessor.getBlockEntity() instanceof FunctionalFlowerBlockEntity flower)) {
			return;
		}

		data.putInt("mana", flower.getMana());
		data.putInt("maxMana", flower.getMaxMana());

		// True only when the flower accepts redstone and the signal is above zero. A signal of 0
		// on a redstone-accepting flower writes false.
		data.putBoolean(REDSTONE, flower.acceptsRedstone() && flower.redstoneSignal > 0);

		// The level is passed along so the helper can resolve the bound position.
		JadeManaHelper.putBinding(data, accessor, accessor.getLevel(), flower.getBinding());
	}

	public Identifier getUid() {
		return BotaniaJadeIds.FUNCTIONAL_FLOWER;
	}
}
