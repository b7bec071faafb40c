package telrira.botania.compat.sophisticated.client;

import java.util.List;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedcore.util.WorldHelper;

import telrira.botania.compat.sophisticated.backpack.BackpackColors;
import telrira.botania.compat.sophisticated.backpack.BotaniaBackpackRegistry;

/**
 * Client-only wiring for our backpack tiers: the block colour handler for every Botania
 * backpack block.
 */
public final class BotaniaBackpackClient {
	private BotaniaBackpackClient() {}

	/** Wire the mod-bus client listeners. */
	public static void init(IEventBus modBus) {
		modBus.addListener(BotaniaBackpackClient::registerBlockColors);
	}

	private static void registerBlockColors(RegisterColorHandlersEvent.BlockTintSources event) {
		// List order sets the tint index: index 0 is the main colour and index 1 the accent. The
		// block list is read from the registry when this event fires.
		event.register(List.of(new BackpackTint(true), new BackpackTint(false)),
				BotaniaBackpackRegistry.blocks().toArray(new Block[0]));
	}

	/** ARGB colour of the backpack block for tint {@code main}. Main defaults to brown,
	 * accent to dark brown. */
	private record BackpackTint(boolean main) implements BlockTintSource {
		@Override
		public int color(BlockState state) {
			// State-only colour; also the fallback when no backpack block entity is found at the
			// position.
			return main ? BackpackColors.DEFAULT_MAIN : BackpackColors.DEFAULT_ACCENT;
		}

		@Override
		public int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos) {
			// A missing or different block entity falls back to the default brown for this tint.
			return WorldHelper.getBlockEntity(level, pos, BackpackBlockEntity.class)
					.map(be -> main ? be.getMainColor() : be.getAccentColor())
					.orElse(color(state));
		}
	}
}
