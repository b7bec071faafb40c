// Stand-in for Minecraft's MultiVariant: the weighted models one block state picks from.
package net.minecraft.client.data.models;

import java.util.List;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;

public record MultiVariant(WeightedList<Variant> variants) {
    private static final Codec<Weighted<Variant>> WEIGHTED = RecordCodecBuilder.create(i -> i.group(
            Variant.MAP_CODEC.forGetter(Weighted::value),
            Codec.INT.optionalFieldOf("weight", 1).forGetter(Weighted::weight)
    ).apply(i, Weighted::new));
    private static final Codec<Variant> SINGLE = Variant.MAP_CODEC.codec();

    /** One variant is written as a plain object (its weight does not matter), several as a list with their weights. */
    public static final Codec<MultiVariant> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(MultiVariant input, DynamicOps<T> ops, T prefix) {
            List<Weighted<Variant>> list = input.variants().unwrap();
            return list.size() == 1 ? SINGLE.encode(list.get(0).value(), ops, prefix) : WEIGHTED.listOf().encode(list, ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<MultiVariant, T>> decode(DynamicOps<T> ops, T input) {
            if (ops.getStream(input).isSuccess()) {
                return WEIGHTED.listOf().decode(ops, input).map(p -> Pair.of(new MultiVariant(WeightedList.of(p.getFirst())), input));
            }
            return SINGLE.decode(ops, input).map(p -> Pair.of(new MultiVariant(WeightedList.of(List.of(new Weighted<>(p.getFirst(), 1)))), input));
        }
    };
}
