package telrira.botania.integration.thaumaturge.node;

import com.leclowndu93150.thaumaturge.content.aura.node.BlockEntityNode;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import telrira.botania.integration.thaumaturge.NodeBoostApi;

/**
 * Locates Thaumaturge nodes near a position by scanning the block entities of the loaded chunks
 * overlapped by the range, caching the found node positions per chunk.
 */
public final class NodeBoost implements NodeBoostApi.NodeLocator {

	/** Revalidation period of a chunk's cached nodes, in ticks. */
	private static final int CACHE_TICKS = 20;

	/** How often, in ticks, a dimension's cache drops stale entries. */
	private static final int PURGE_INTERVAL = 600;

	/** Shared empty result for chunks without nodes. */
	private static final long[] NONE = new long[0];

	/**
	 * Weak keys let an unloaded Level and its cache be collected. WeakHashMap is not thread-safe,
	 * so the map has its own lock.
	 */
	private final Map<Level, LevelCache> caches = new WeakHashMap<>();

	private NodeBoost() {}

	public static void register() {
		NodeBoostApi.setLocator(new NodeBoost());
	}

	@Override
	public boolean hasNodeWithin(Level level, BlockPos pos, int range) {
		LevelCache cache;
		synchronized (caches) {
			cache = caches.computeIfAbsent(level, l -> new LevelCache());
		}
		// This lock covers one dimension only, so different levels do not block each other.
		synchronized (cache) {
			long time = level.getGameTime();
			cache.purge(time);

			// Squares are kept in long so large ranges cannot overflow int.
			long rangeSq = (long) range * range;
			int px = pos.getX(), py = pos.getY(), pz = pos.getZ();
			// Floor division by 16. For range 16 at x = 5, the columns run from -11 >> 4 = -1 to
			// 21 >> 4 = 1, which is three chunks.
			int minCx = SectionPos.blockToSectionCoord(px - range);
			int maxCx = SectionPos.blockToSectionCoord(px + range);
			int minCz = SectionPos.blockToSectionCoord(pz - range);
			int maxCz = SectionPos.blockToSectionCoord(pz + range);

			for (int cx = minCx; cx <= maxCx; cx++) {
				for (int cz = minCz; cz <= maxCz; cz++) {
					for (long packed : cache.nodes(level, cx, cz, time)) {
						// The chunk is taken whole, so test the node itself rather than trusting
						// that every node in an overlapped chunk is near enough.
						long dx = BlockPos.getX(packed) - px;
						long dy = BlockPos.getY(packed) - py;
						long dz = BlockPos.getZ(packed) - pz;
						// A sphere test with the boundary included; the first hit ends the search.
						if (dx * dx + dy * dy + dz * dz <= rangeSq) {
							return true;
						}
					}
				}
			}
			return false;
		}
	}

	/**
	 * Reads only chunks that are already loaded, so this never forces a chunk load.
	 */
	private static long[] scan(Level level, int cx, int cz) {
		LevelChunk chunk = level.getChunkSource().getChunkNow(cx, cz);
		// An unloaded chunk counts as having no nodes and stays that way in the cache for up to
		// CACHE_TICKS.
		if (chunk == null) {
			return NONE;
		}
		LongArrayList found = null;
		for (BlockEntity be : chunk.getBlockEntities().values()) {
			if (be instanceof BlockEntityNode && !be.isRemoved()) {
				// Allocated lazily, so a chunk without nodes only returns the shared NONE.
				if (found == null) {
					found = new LongArrayList(2);
				}
				found.add(be.getBlockPos().asLong());
			}
		}
		return found == null ? NONE : found.toLongArray();
	}

	private record Entry(long time, long[] nodes) {}

	/** Mutated only under {@code synchronized (this)}. */
	private static final class LevelCache {
		private final Long2ObjectOpenHashMap<Entry> chunks = new Long2ObjectOpenHashMap<>();
		private long lastPurge = Long.MIN_VALUE;

		/** @return the node positions of a chunk as of {@code time}, packed as longs */
		long[] nodes(Level level, int cx, int cz, long time) {
			long key = ChunkPos.pack(cx, cz);
			Entry entry = chunks.get(key);
			// The chunk is rescanned when it is uncached, when game time went backwards, or when
			// its entry is 20 ticks old. A scan at 100 serves 100–119, and the chunk is rescanned
			// at 120.
			if (entry == null || time < entry.time() || time - entry.time() >= CACHE_TICKS) {
				long[] nodes = scan(level, cx, cz);
				chunks.put(key, new Entry(time, nodes));
				return nodes;
			}
			return entry.nodes();
		}

		void purge(long time) {
			// The purge runs on the first call, after time goes backwards, or once 600 ticks have
			// passed.
			if (lastPurge != Long.MIN_VALUE && time >= lastPurge && time - lastPurge < PURGE_INTERVAL) {
				return;
			}
			lastPurge = time;
			// Drop entries older than a sixth of the purge interval, or from the future.
			chunks.values().removeIf(e -> time < e.time() || time - e.time() >= PURGE_INTERVAL / 6);
		}
	}
}
