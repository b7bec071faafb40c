// Stand-in for DataFixerUpper's DynamicOps: builds and reads the values of one serialized format.
package com.mojang.serialization;

import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> values);

    T createMap(Stream<Pair<T, T>> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    /** A map holding the entries of map (an empty value counts as an empty map) plus key → value. */
    DataResult<T> mergeToMap(T map, T key, T value);

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    /** The value stored under a string key of a map. */
    default DataResult<T> get(T input, String key) {
        return getMapValues(input).flatMap(entries -> {
            Optional<T> found = entries
                    .filter(e -> getStringValue(e.getFirst()).result().filter(key::equals).isPresent())
                    .map(Pair::getSecond)
                    .findFirst();
            return found.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "No key " + key + " in " + input));
        });
    }
}
