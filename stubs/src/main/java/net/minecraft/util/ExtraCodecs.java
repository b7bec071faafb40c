// Stand-in for Minecraft's ExtraCodecs: common codecs with range checks.
package net.minecraft.util;

import java.util.Optional;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = Codec.intRange(0, Integer.MAX_VALUE);
    public static final Codec<Integer> POSITIVE_INT = Codec.intRange(1, Integer.MAX_VALUE);

    private ExtraCodecs() {
    }

    /** Ids for values that are put in later (e.g. while registration events run); its codec writes a value as its id. */
    public static final class LateBoundIdMapper<I, V> {
        private final BiMap<I, V> idToValue = HashBiMap.create();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            idToValue.put(id, value);
            return this;
        }

        public Codec<V> codec(Codec<I> idCodec) {
            BiMap<V, I> valueToId = idToValue.inverse();
            return idCodec.flatXmap(
                    id -> Optional.ofNullable(idToValue.get(id)).map(DataResult::success)
                            .orElseGet(() -> DataResult.error(() -> "Unknown id: " + id)),
                    value -> Optional.ofNullable(valueToId.get(value)).map(DataResult::success)
                            .orElseGet(() -> DataResult.error(() -> "Value has no id: " + value)));
        }
    }
}
