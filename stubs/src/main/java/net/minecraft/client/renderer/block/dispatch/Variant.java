// Stand-in for Minecraft's Variant: one block model with its rotation, as a blockstate file names it.
package net.minecraft.client.renderer.block.dispatch;

import com.mojang.math.Quadrant;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;

public record Variant(Identifier modelLocation, SimpleModelState modelState) {
    /** Written as {@code "model"} plus the rotation fields that differ from the default. */
    public static final MapCodec<Variant> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Identifier.CODEC.fieldOf("model").forGetter(Variant::modelLocation),
            SimpleModelState.MAP_CODEC.forGetter(Variant::modelState)
    ).apply(i, Variant::new));

    public Variant(Identifier modelLocation) {
        this(modelLocation, SimpleModelState.DEFAULT);
    }

    public Variant withXRot(Quadrant x) {
        return new Variant(modelLocation, new SimpleModelState(x, modelState.y(), modelState.uvLock()));
    }

    public Variant withYRot(Quadrant y) {
        return new Variant(modelLocation, new SimpleModelState(modelState.x(), y, modelState.uvLock()));
    }

    public Variant withUvLock(boolean uvLock) {
        return new Variant(modelLocation, new SimpleModelState(modelState.x(), modelState.y(), uvLock));
    }

    /** The x and y quarter turns ({@code "x"}, {@code "y"}) and {@code "uvlock"}. */
    public record SimpleModelState(Quadrant x, Quadrant y, boolean uvLock) {
        public static final SimpleModelState DEFAULT = new SimpleModelState(Quadrant.R0, Quadrant.R0, false);
        public static final MapCodec<SimpleModelState> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Quadrant.CODEC.optionalFieldOf("x", Quadrant.R0).forGetter(SimpleModelState::x),
                Quadrant.CODEC.optionalFieldOf("y", Quadrant.R0).forGetter(SimpleModelState::y),
                Codec.BOOL.optionalFieldOf("uvlock", false).forGetter(SimpleModelState::uvLock)
        ).apply(i, SimpleModelState::new));
    }
}
