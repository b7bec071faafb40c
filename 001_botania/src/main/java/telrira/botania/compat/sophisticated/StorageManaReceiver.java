/*
 * Presents a block entity's storage as a mana receiver and spark target, resolving the storage
 * through the injected lookup each time a method needs it. A null storage, whether the config
 * disables receiving or the lookup threw, reads as zero mana, zero space and full, so bursts are
 * refused and incoming transfers count as done. receiveMana sends positive amounts to fillMana and
 * negative ones to drainMana, and the spark lookup scans only the block directly above.
 */
package telrira.botania.compat.sophisticated;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

import telrira.botania.api.mana.ManaReceiver;
import telrira.botania.api.mana.spark.ManaSpark;
import telrira.botania.api.mana.spark.SparkAttachable;

/**
 * View of a storage holding a {@link ManaPileUpgradeItem} as a {@link ManaReceiver} and {@link SparkAttachable}.
 * Resolves the storage wrapper on every call, and behaves as a full, empty receiver while receiving from the world is
 * disabled in the config.
 */
public final class StorageManaReceiver implements ManaReceiver, SparkAttachable {
	private final BlockEntity entity;
	private final Function<BlockEntity, IStorageWrapper> wrapperLookup;

	public StorageManaReceiver(BlockEntity entity, Function<BlockEntity, IStorageWrapper> wrapperLookup) {
		this.entity = entity;
		this.wrapperLookup = wrapperLookup;
	}

	/**
	 * Returns null both when the config disables receiving and when the lookup throws a
	 * RuntimeException, so callers handle a failed lookup exactly like a disabled one.
	 */
	private IStorageWrapper storage() {
		if (!SophisticatedConfig.pileReceiveFromWorld()) {
			return null;
		}
		try {
			return wrapperLookup.apply(entity);
		} catch (RuntimeException ignored) {
			return null;
		}
	}

	/**
	 * Pins a long into the int range: 3,000,000,000 becomes Integer.MAX_VALUE and -5 becomes 0.
	 */
	private static int clamp(long value) {
		return (int) Math.max(0, Math.min(Integer.MAX_VALUE, value));
	}

	@Override
	public Level getManaReceiverLevel() {
		return entity.getLevel();
	}

	@Override
	public BlockPos getManaReceiverPos() {
		return entity.getBlockPos();
	}

	@Override
	public int getCurrentMana() {
		IStorageWrapper storage = storage();
		return storage == null ? 0 : clamp(ManaPileUpgradeItem.availableMana(storage));
	}

	@Override
	public boolean isFull() {
		IStorageWrapper storage = storage();
		return storage == null || ManaPileUpgradeItem.freeSpace(storage) <= 0;
	}

	@Override
	public boolean canReceiveManaFromBursts() {
		return !isFull();
	}

	@Override
	public void receiveMana(int mana) {
		IStorageWrapper storage = storage();
		// A zero amount returns early without touching the storage.
		if (storage == null || mana == 0) {
			return;
		}
		// A negative amount drains its magnitude, so -200 calls drainMana with 200.
		int moved = mana > 0
				? ManaPileUpgradeItem.fillMana(storage, mana, false)
				: ManaPileUpgradeItem.drainMana(storage, -mana, false);
		// The block entity is marked changed only when some mana actually moved.
		if (moved > 0) {
			entity.setChanged();
		}
	}

	@Override
	public boolean canAttachSpark(ItemStack stack) {
		IStorageWrapper storage = storage();
		return storage != null && ManaPileUpgradeItem.hasPile(storage);
	}

	@Override
	public int getAvailableSpaceForMana() {
		IStorageWrapper storage = storage();
		return storage == null ? 0 : clamp(ManaPileUpgradeItem.freeSpace(storage));
	}

	@Override
	public ManaSpark getAttachedSpark() {
		Level level = entity.getLevel();
		if (level == null) {
			return null;
		}
		BlockPos above = entity.getBlockPos().above();
		// The box runs from the lower corner of the block above to one block further on each axis,
		// covering that single block.
		List<Entity> sparks = level.getEntitiesOfClass(Entity.class,
				new AABB(Vec3.atLowerCornerOf(above), Vec3.atLowerCornerOf(above.offset(1, 1, 1))),
				found -> found instanceof ManaSpark);
		// Zero sparks and more than one both give null.
		return sparks.size() == 1 ? (ManaSpark) sparks.get(0) : null;
	}

	@Override
	public boolean areIncomingTranfersDone() {
		return isFull();
	}
}
