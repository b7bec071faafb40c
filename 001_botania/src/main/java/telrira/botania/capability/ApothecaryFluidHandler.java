/*
 * Adapts a petal apothecary block entity to the transfer API as a one-slot fluid store. The slot
 * holds either a full bucket of water or lava, or a partial buffer below one bucket. Each read,
 * insert and extract first calls sync to refresh a cached copy of the block entity's full state
 * and buffer. Insert and extract change only that copy, under a SnapshotJournal. The outermost
 * commit writes the copy back on the server, and an aborted transaction restores the copy from its
 * snapshot.
 */
package telrira.botania.capability;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import telrira.botania.api.block.PetalApothecary;
import telrira.botania.common.block.block_entity.PetalApothecaryBlockEntity;

/**
 * Capability-facing fluid interface for a {@link PetalApothecaryBlockEntity}.
 * <p>
 * Exposes a single slot. A full tank reports one bucket of the corresponding fluid, a partially
 * filled buffer reports its buffered fluid and amount, and an empty apothecary reports
 * {@link FluidResource#EMPTY}.
 */
public class ApothecaryFluidHandler implements ResourceHandler<FluidResource> {
	private final PetalApothecaryBlockEntity apothecary;

	// Cached view of the apothecary's state, refreshed before every observation or mutation
	// unless an open transaction holds changes not yet written to the block entity.
	private PetalApothecary.State full;
	private PetalApothecary.State bufferFluid;
	private int bufferAmount;
	/**
	 * Becomes true once a transaction snapshots this handler, so that sync does not overwrite
	 * uncommitted changes with the block entity's values. It is cleared on the root commit, or
	 * restored by a revert.
	 */
	private boolean pending;

	private record Snapshot(PetalApothecary.State full, PetalApothecary.State bufferFluid, int bufferAmount, boolean pending) {
	}

	private final SnapshotJournal<Snapshot> journal = new SnapshotJournal<>() {
		@Override
		protected Snapshot createSnapshot() {
			// The snapshot records pending before it is set to true, so reverting the outermost
			// snapshot returns pending to false and sync reads the block entity again.
			Snapshot snapshot = new Snapshot(full, bufferFluid, bufferAmount, pending);
			pending = true;
			return snapshot;
		}

		@Override
		protected void revertToSnapshot(Snapshot snapshot) {
			full = snapshot.full();
			bufferFluid = snapshot.bufferFluid();
			bufferAmount = snapshot.bufferAmount();
			pending = snapshot.pending();
		}

		@Override
		protected void onRootCommit(Snapshot originalState) {
			// Only apply the changes when the outer-most transaction gets committed.
			pending = false;
			Level level = apothecary.getLevel();
			// Without a level, or on the client, the changes stay only in the cache, and the next
			// sync replaces them because pending is already false.
			if (level == null || level.isClientSide()) {
				return;
			}

			apothecary.setBuffer(bufferFluid, bufferAmount);
			// setFluid is called only when the cached state differs from the block entity's
			// current fluid.
			if (full != apothecary.getFluid()) {
				apothecary.setFluid(full);
			}
		}
	};

	public ApothecaryFluidHandler(PetalApothecaryBlockEntity apothecary) {
		this.apothecary = apothecary;
		sync();
	}

	private void sync() {
		if (pending) {
			return;
		}
		full = apothecary.getFluid();
		bufferFluid = apothecary.getBufferFluid();
		bufferAmount = apothecary.getBufferAmount();
	}

	private static PetalApothecary.State stateOf(Fluid fluid) {
		if (fluid == Fluids.WATER) {
			return PetalApothecary.State.WATER;
		}
		if (fluid == Fluids.LAVA) {
			return PetalApothecary.State.LAVA;
		}
		return PetalApothecary.State.EMPTY;
	}

	private static Fluid fluidOf(PetalApothecary.State state) {
		return switch (state) {
			case WATER -> Fluids.WATER;
			case LAVA -> Fluids.LAVA;
			default -> Fluids.EMPTY;
		};
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public FluidResource getResource(int index) {
		sync();
		// A full tank takes precedence over the partial buffer.
		Fluid fluid = fluidOf(full != PetalApothecary.State.EMPTY ? full : bufferFluid);
		return fluid == Fluids.EMPTY ? FluidResource.EMPTY : FluidResource.of(fluid);
	}

	@Override
	public long getAmountAsLong(int index) {
		sync();
		if (full != PetalApothecary.State.EMPTY) {
			return FluidType.BUCKET_VOLUME;
		}

		return bufferAmount;
	}

	@Override
	public long getCapacityAsLong(int index, FluidResource resource) {
		// Capacity is one bucket for every resource, including fluids that isValid rejects.
		return FluidType.BUCKET_VOLUME;
	}

	@Override
	public boolean isValid(int index, FluidResource resource) {
		return stateOf(resource.getFluid()) != PetalApothecary.State.EMPTY;
	}

	@Override
	public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
		sync();
		PetalApothecary.State inputState = stateOf(resource.getFluid());
		// Rejects fluids other than water or lava, non-positive amounts, a full tank, and a buffer
		// holding the other fluid. For example, 300 mB of buffered water refuses lava.
		if (inputState == PetalApothecary.State.EMPTY || amount <= 0 || full != PetalApothecary.State.EMPTY || (bufferAmount > 0 && bufferFluid != inputState)) {
			return 0;
		}

		int remaining = FluidType.BUCKET_VOLUME - bufferAmount;
		int toTransfer = Math.min(amount, remaining);
		if (toTransfer <= 0) {
			return 0;
		}

		// The journal must snapshot the cache before it is changed, so an abort can restore the
		// earlier values.
		journal.updateSnapshots(transaction);
		// Reaching one bucket turns the buffer into the full state. With 600 mB buffered and 500
		// offered, toTransfer is 400, the buffer clears, full becomes the input fluid, and 400 is
		// returned.
		if (bufferAmount + toTransfer >= FluidType.BUCKET_VOLUME) {
			bufferFluid = PetalApothecary.State.EMPTY;
			bufferAmount = 0;
			full = inputState;
		} else {
			bufferFluid = inputState;
			bufferAmount += toTransfer;
		}

		return toTransfer;
	}

	@Override
	public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
		sync();
		if (resource.isEmpty() || amount <= 0) {
			return 0;
		}
		PetalApothecary.State targetState = stateOf(resource.getFluid());

		// Handle extraction from full tank.
		if (full != PetalApothecary.State.EMPTY) {
			// A full tank drains only as a whole bucket, and only while apothecary.isEmpty() is
			// true. A request for 999 mB returns 0.
			if (targetState != full || amount < FluidType.BUCKET_VOLUME || !apothecary.isEmpty()) {
				return 0;
			}

			journal.updateSnapshots(transaction);
			full = PetalApothecary.State.EMPTY;
			return FluidType.BUCKET_VOLUME;
		}

		// Handle extraction from buffer.
		if (targetState != bufferFluid || bufferAmount <= 0) {
			return 0;
		}

		int toTransfer = Math.min(amount, bufferAmount);
		journal.updateSnapshots(transaction);
		bufferAmount -= toTransfer;
		// Clearing the buffer fluid at zero lets either water or lava be inserted next.
		if (bufferAmount == 0) {
			bufferFluid = PetalApothecary.State.EMPTY;
		}

		return toTransfer;
	}
}
