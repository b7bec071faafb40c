// Stand-in for DataFixerUpper's PrimitiveCodec: a codec of one plain value (number, boolean, string).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public interface PrimitiveCodec<A> extends Codec<A> {
    <T> DataResult<A> read(DynamicOps<T> ops, T input);

    <T> T write(DynamicOps<T> ops, A value);

    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        if (!prefix.equals(ops.empty())) {
            return DataResult.error(() -> "Cannot write " + input + " into " + prefix);
        }
        return DataResult.success(write(ops, input));
    }

    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        // Pairs the value with the input itself, while DataFixerUpper's PrimitiveCodec pairs it
        // with ops.empty().
        return read(ops, input).map(value -> Pair.of(value, input));
    }
}
