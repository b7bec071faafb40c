/*
 * Jade server-side provider that writes a mana enchanter's stage, current mana and required mana
 * into the tooltip tag, and writes nothing for other block entities.
 */
package telrira.botania.integration.jade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

import telrira.botania.common.block.block_entity.ManaEnchanterBlockEntity;

public enum ManaEnchanterProviderData implements IServerDataProvider<BlockAccessor> {
	INSTANCE;

	private static final String STAGE = "stage";

	@Override
	public void appendServerData(CompoundTag data, BlockAccessor accessor) {
		if (!(accessor.getBlockEntity() instanceof ManaEnchanterBlockEntity enchanter)) {
			return;
		}

		// The stage is stored as its enum ordinal, so reordering the enum constants changes the
		// number readers receive.
		data.putInt(STAGE, enchanter.stage.ordinal());
		data.putInt("mana", enchanter.getCurrentMana());
		data.putInt("maxMana", enchanter.getManaRequired());
	}

	public Identifier getUid() {
		return BotaniaJadeIds.MANA_ENCHANTER;
	}
}
