/*
 * Jade server-side provider that writes a mana pool's current mana, capacity and whether it is
 * outputting power into the tooltip tag, and skips other block entities.
 */
package telrira.botania.integration.jade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

import telrira.botania.common.block.block_entity.mana.ManaPoolBlockEntity;

public enum ManaPoolProviderData implements IServerDataProvider<BlockAccessor> {
	INSTANCE;

	private static final String OUTPUTTING = "outputting";

	@Override
	public void appendServerData(CompoundTag data, BlockAccessor accessor) {
		if (!(accessor.getBlockEntity() instanceof ManaPoolBlockEntity pool)) {
			return;
		}

		data.putInt("mana", pool.getCurrentMana());
		data.putInt("maxMana", pool.getMaxMana());
		data.putBoolean(OUTPUTTING, pool.isOutputtingPower());
	}

	public Identifier getUid() {
		return BotaniaJadeIds.MANA_POOL;
	}
}
