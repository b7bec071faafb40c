package telrira.botania.integration.thaumaturge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Per-block cache of a block's node multiplier plus an overflow-tick accumulator.
 *
 * <p>{@link #update} re-queries the node multiplier only every {@value #CHECK_INTERVAL} ticks,
 * with the first recheck staggered by the block's position.
 *
 * <p>{@link #consumeExtraTicks()} accumulates a tick credit of {@code (m - 1)} per call and
 * hands out its whole-number part as extra ticks.
 */
public final class NodeBoostTracker {
    /** Ticks between re-queries for a given block. */
    public static final int CHECK_INTERVAL = 20;

    private boolean scheduled = false;
    private long nextCheck;
    private double multiplier = 1;
    private double fraction;

    /**
     * Refresh the cached multiplier if this block is due a recheck. The first call queries and
     * schedules a position-staggered recheck; every later call re-queries once
     * {@code nextCheck} is reached and advances it by another {@link #CHECK_INTERVAL}.
     *
     * <p>If the game time has moved back so that {@code nextCheck} lies more than
     * {@code 2 * CHECK_INTERVAL} ticks ahead, the multiplier is re-queried at once.
     */
    public void update(Level level, BlockPos pos, NodeBoostApi.Target target) {
        if (!NodeBoostApi.isAvailable()) {
            multiplier = 1;
            fraction = 0;
            return;
        }
        long time = level.getGameTime();
        // Waits only while nextCheck lies ahead by at most two intervals. A larger gap means game
        // time went back, so the multiplier is re-queried.
        if (scheduled && time < nextCheck && nextCheck - time <= 2L * CHECK_INTERVAL) {
            return;
        }
        // floorMod stays non-negative for negative asLong values, so the first recheck is 1–20
        // ticks away. For example, -3 gives 17, which is 18 ticks.
        nextCheck = time + (scheduled ? CHECK_INTERVAL : 1 + Math.floorMod(pos.asLong(), CHECK_INTERVAL));
        scheduled = true;
        multiplier = NodeBoostApi.multiplier(level, pos, target);
        // The fraction is reset so that leftover credit does not carry into a later boost.
        if (multiplier <= 1) {
            multiplier = 1;
            fraction = 0;
        }
    }

    public double multiplier() {
        return multiplier;
    }

    public boolean isBoosted() {
        return multiplier > 1;
    }

    /**
     * Whole extra ticks to run this tick at {@code (m - 1)} average throughput, clamped to
     * {@link NodeBoostApi#maxExtraTicksPerTick()}. Returns {@code 0} when not boosted.
     */
    public int consumeExtraTicks() {
        if (multiplier <= 1) {
            return 0;
        }
        double credit = multiplier - 1 + fraction;
        // At 2.5 the calls alternate: credit 1.5 gives 1 (0.5 kept), then 2.0 gives 2, which
        // averages 1.5 extra ticks.
        int whole = (int) Math.min(Integer.MAX_VALUE, credit);
        fraction = credit - whole;
        int cap = NodeBoostApi.maxExtraTicksPerTick();
        if (whole > cap) {
            whole = cap;
            // Credit above the cap is dropped, not carried over.
            fraction = 0;
        }
        return whole;
    }
}
