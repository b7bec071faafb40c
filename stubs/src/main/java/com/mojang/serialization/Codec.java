// Stand-in for DataFixerUpper's Codec: turns a value into a serialized form (through DynamicOps) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

/**
 * In this stub DataResult has no partial results, so every error below drops whatever was already
 * decoded or encoded.
 */
public interface Codec<A> {
    /** Encodes input, merged into prefix (ops.empty() for none). */
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    /** Decodes a value; the second half of the pair is the input it was read from. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, name).flatMap(value -> codec.parse(ops, value));
            }

            @Override
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
                return codec.encodeStart(ops, value).flatMap(v -> ops.mergeToMap(prefix, ops.createString(name), v));
            }
        };
    }

    /** A field that may be absent: absent reads as empty, empty is not written. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, T input) {
                Optional<T> value = ops.get(input, name).result();
                if (value.isEmpty()) {
                    return DataResult.success(Optional.empty());
                }
                return codec.parse(ops, value.get()).map(Optional::of);
            }

            @Override
            public <T> DataResult<T> encode(Optional<A> value, DynamicOps<T> ops, T prefix) {
                if (value.isEmpty()) {
                    return DataResult.success(prefix);
                }
                return codec.encodeStart(ops, value.get()).flatMap(v -> ops.mergeToMap(prefix, ops.createString(name), v));
            }
        };
    }

    /** A field that may be absent: absent reads as defaultValue, defaultValue is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(
                value -> value.orElse(defaultValue),
                value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default Codec<List<A>> listOf() {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                // The prefix is not used and the list is built alone, while DataFixerUpper's list
                // codec adds the elements to the list given as prefix.
                List<T> elements = new ArrayList<>();
                for (A element : input) {
                    DataResult<T> encoded = codec.encodeStart(ops, element);
                    // Stops at the first element that fails, while DataFixerUpper's list codec
                    // goes on and keeps the good elements as a partial result.
                    if (encoded.isError()) {
                        return encoded;
                    }
                    elements.add(encoded.getOrThrow());
                }
                return DataResult.success(ops.createList(elements.stream()));
            }

            @Override
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> elements = new ArrayList<>();
                    for (T element : (Iterable<T>) stream::iterator) {
                        DataResult<A> decoded = codec.parse(ops, element);
                        // One failing element fails the whole list here, while DataFixerUpper's
                        // list codec skips it and gives the other elements as a partial result.
                        if (decoded.isError()) {
                            return DataResult.error(() -> decoded.error().orElseThrow().message());
                        }
                        elements.add(decoded.getOrThrow());
                    }
                    return DataResult.success(Pair.of(List.copyOf(elements), input));
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).flatMap(a -> codec.encode(a, ops, prefix));
            }

            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return codec.decode(ops, input).flatMap(pair -> to.apply(pair.getFirst()).map(s -> Pair.of(s, pair.getSecond())));
            }
        };
    }

    /**
     * A codec for values of several kinds: this codec writes the kind under typeKey, and the kind's map codec writes
     * the value's own fields beside it.
     */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> keyCodec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
                A kind = type.apply(input);
                MapCodec<E> valueCodec = (MapCodec<E>) codec.apply(kind);
                T map = prefix.equals(ops.empty()) ? ops.emptyMap() : prefix;
                return keyCodec.encodeStart(ops, kind)
                        .flatMap(k -> ops.mergeToMap(map, ops.createString(typeKey), k))
                        .flatMap(withType -> valueCodec.encode(input, ops, withType));
            }

            @Override
            public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, typeKey).flatMap(k -> keyCodec.parse(ops, k))
                        .flatMap(kind -> ((MapCodec<E>) codec.apply(kind)).decode(ops, input))
                        .map(value -> Pair.of(value, input));
            }
        };
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return flatXmap(check, check);
    }

    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Boolean value) {
            return ops.createBoolean(value);
        }
    };

    PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Integer value) {
            return ops.createInt(value);
        }
    };

    PrimitiveCodec<Double> DOUBLE = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Double> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::doubleValue);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Double value) {
            return ops.createDouble(value);
        }
    };

    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }
    };

    /** Integers from min to max, both included. */
    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(value -> value >= min && value <= max
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"));
    }

    /** A map of any keys, written as a map whose keys are the encoded keys (strings for JSON). */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                DataResult<T> result = DataResult.success(prefix.equals(ops.empty()) ? ops.emptyMap() : prefix);
                for (Map.Entry<K, V> entry : input.entrySet()) {
                    DataResult<T> key = keyCodec.encodeStart(ops, entry.getKey());
                    DataResult<T> value = valueCodec.encodeStart(ops, entry.getValue());
                    result = result.flatMap(map -> key.flatMap(k -> value.flatMap(v -> ops.mergeToMap(map, k, v))));
                }
                return result;
            }

            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<K, V> map = new LinkedHashMap<>();
                    for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                        DataResult<K> key = keyCodec.parse(ops, entry.getFirst());
                        DataResult<V> value = valueCodec.parse(ops, entry.getSecond());
                        // A bad key or value fails the whole map here, while DataFixerUpper's map
                        // codec skips that entry and gives the others as a partial result.
                        if (key.isError()) {
                            return DataResult.error(() -> key.error().orElseThrow().message());
                        }
                        if (value.isError()) {
                            return DataResult.error(() -> value.error().orElseThrow().message());
                        }
                        map.put(key.getOrThrow(), value.getOrThrow());
                    }
                    return DataResult.success(Pair.of(Collections.unmodifiableMap(map), input));
                });
            }
        };
    }
}
