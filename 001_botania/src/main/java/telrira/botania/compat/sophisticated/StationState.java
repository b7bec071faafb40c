/*
 * Holds the status, mana and cost that a station upgrade shows in its GUI. The status is one of
 * the integer codes listed here. CODEC gives the saved form and STREAM_CODEC the network form.
 */
package telrira.botania.compat.sophisticated;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * One snapshot for the GUI.
 */
public record StationState(int status, int mana, int cost) {

    /**
     * The codes are stored as plain integers. Renumbering them would change what already saved or
     * transmitted states mean.
     */
    public static final int IDLE = 0;
    public static final int NO_PILE = 1;
    public static final int NEED_MANA = 2;
    public static final int NO_SPACE = 3;
    public static final int NO_REAGENT = 4;
    public static final int WORKING = 5;
    public static final int NO_WAND = 6;
    public static final int NO_PYLONS = 7;
    public static final int NO_WATER = 8;
    public static final int NO_SEED = 9;
    public static final int NO_SPARK = 10;

    /**
     * An idle state with zero mana and zero cost, used as the default when no state is present.
     */
    public static final StationState EMPTY = new StationState(IDLE, 0, 0);

    /**
     * The saved form has the keys status, mana and cost.
     */
    public static final Codec<StationState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("status").forGetter(StationState::status),
            Codec.INT.fieldOf("mana").forGetter(StationState::mana),
            Codec.INT.fieldOf("cost").forGetter(StationState::cost)
    ).apply(instance, StationState::new));

    /**
     * Each field is written as a VAR_INT in the order status, mana, cost, which matches the
     * constructor's argument order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StationState> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, StationState::status,
            ByteBufCodecs.VAR_INT, StationState::mana,
            ByteBufCodecs.VAR_INT, StationState::cost,
            StationState::new
    );
}
