// Stand-in for Minecraft's BlockStateModelDispatcher: the content of a blockstate file, the models by block state.
package net.minecraft.client.renderer.block.dispatch;

import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.client.data.models.MultiVariant;

/** {@code variants}: a state description such as {@code "facing=north"} ({@code ""} for every state) to its models. */
public record BlockStateModelDispatcher(Map<String, MultiVariant> variants) {
    public static final Codec<BlockStateModelDispatcher> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.unboundedMap(Codec.STRING, MultiVariant.CODEC).fieldOf("variants").forGetter(BlockStateModelDispatcher::variants)
    ).apply(i, BlockStateModelDispatcher::new));
}
