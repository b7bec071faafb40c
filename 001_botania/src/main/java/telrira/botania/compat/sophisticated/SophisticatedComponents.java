package telrira.botania.compat.sophisticated;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;

/**
 * The data components added by the Sophisticated module.
 */
public final class SophisticatedComponents {
	/** Mana stored on an upgrade item, never negative. */
	public static final DataComponentType<Integer> MANA = DataComponentType.<Integer>builder()
			.persistent(ExtraCodecs.NON_NEGATIVE_INT)
			.networkSynchronized(ByteBufCodecs.VAR_INT)
			.build();

	/** The Crafting Station upgrade's state, see {@link StationState}. */
	public static final DataComponentType<StationState> STATION = DataComponentType.<StationState>builder()
			.persistent(StationState.CODEC)
			.networkSynchronized(StationState.STREAM_CODEC)
			.build();

	/** Whether a Mana Pile upgrade discharges its mana into the player's mana items. */
	public static final DataComponentType<Boolean> PILE_DISCHARGE = DataComponentType.<Boolean>builder()
			.persistent(Codec.BOOL)
			.networkSynchronized(ByteBufCodecs.BOOL)
			.build();

	/** Whether a Mana Pile upgrade is set to infuse. */
	public static final DataComponentType<Boolean> PILE_INFUSION = DataComponentType.<Boolean>builder()
			.persistent(Codec.BOOL)
			.networkSynchronized(ByteBufCodecs.BOOL)
			.build();

	/** Per-item positive counts for a Mana Pile upgrade, keyed by item. */
	public static final DataComponentType<Map<Item, Integer>> PILE_INFUSED = DataComponentType.<Map<Item, Integer>>builder()
			.persistent(Codec.unboundedMap(BuiltInRegistries.ITEM.byNameCodec(), ExtraCodecs.POSITIVE_INT))
			.networkSynchronized(ByteBufCodecs.map(HashMap::new, ByteBufCodecs.registry(Registries.ITEM), ByteBufCodecs.VAR_INT))
			.build();

	/**
	 * This class has no instances. SophisticatedCompat registers its component types under ids
	 * such as "upgrade_mana" and "station_state".
	 */
	private SophisticatedComponents() {
	}
}
