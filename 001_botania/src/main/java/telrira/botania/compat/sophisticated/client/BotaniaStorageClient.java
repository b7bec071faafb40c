/*
 * Wires two mod-bus listeners: one attaches Sophisticated Storage barrel client extensions to each
 * Botania barrel, the other registers tint sources for the barrels and chests. Tinting flows from
 * StorageTint.colorInWorld through storageColor, which may defer to genericWoodColor, and -1 means
 * "leave untinted" at every step. Separately, chestMaterial builds chest sprite ids on demand and
 * keeps them in a shared two-level cache.
 */
package telrira.botania.compat.sophisticated.client;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlockClientExtensions;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.block.WoodStorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.client.GenericWoodStorageTintCache;
import net.p3pp3rf1y.sophisticatedstorage.util.GenericWoodStorageHelper;

import telrira.botania.compat.sophisticated.storage.BotaniaStorageRegistry;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageTier;

/**
 * Client-only wiring for our storage tiers: barrel client extensions and the storage block
 * colour handler for the Botania barrels and chests.
 */
public final class BotaniaStorageClient {
	/**
	 * Filled lazily by chestMaterial, so each chest type and tier pair builds its SpriteId once
	 * and later calls reuse it.
	 */
	private static final Map<ChestType, Map<BotaniaStorageTier, SpriteId>> CHEST_MATERIALS = new EnumMap<>(ChestType.class);

	private BotaniaStorageClient() {}

	/** Wire the mod-bus client listeners. */
	public static void init(IEventBus modBus) {
		modBus.addListener(BotaniaStorageClient::registerExtensions);
		modBus.addListener(BotaniaStorageClient::registerBlockColors);
	}

	/** The per-{@link ChestType} texture for a Botania storage chest, or {@code null}
	 * for blocks that aren't Botania tiers. */
	public static SpriteId chestMaterial(Block block, ChestType chestType) {
		BotaniaStorageTier tier = BotaniaStorageRegistry.tierOf(block);
		if (tier == null) {
			return null;
		}
		// The outer map is keyed by chest type and the inner one by tier, so a LEFT chest and a
		// SINGLE chest of the same tier get different sprites.
		return CHEST_MATERIALS.computeIfAbsent(chestType, type -> new EnumMap<>(BotaniaStorageTier.class)).computeIfAbsent(tier, t -> {
			// For example, ChestType.LEFT with a tier whose id() is "{id}" yields
			// botania:entity/chest/left_{id}_tier, while SINGLE drops the prefix and yields
			// botania:entity/chest/{id}_tier.
			String prefix = chestType == ChestType.LEFT ? "left_" : chestType == ChestType.RIGHT ? "right_" : "";
			return new SpriteId(Sheets.CHEST_SHEET,
					Identifier.fromNamespaceAndPath("botania", "entity/chest/" + prefix + t.id() + "_tier"));
		});
	}

	private static void registerExtensions(RegisterClientExtensionsEvent event) {
		for (BarrelBlock barrel : BotaniaStorageRegistry.barrels()) {
			event.registerBlock(new BarrelBlockClientExtensions(barrel), barrel);
		}
	}

	private static void registerBlockColors(RegisterColorHandlersEvent.BlockTintSources event) {
		// Barrels get two sources, main at tint index 0 and accent at index 1, so both layers of
		// the barrel model can be coloured.
		event.register(List.of(new StorageTint(true), new StorageTint(false)),
				BotaniaStorageRegistry.barrels().toArray(Block[]::new));
		// Chests get only the main source, so only tint index 0 is coloured on chest models.
		event.register(List.of(new StorageTint(true)),
				BotaniaStorageRegistry.chests().toArray(Block[]::new));
	}

	/** ARGB colour of a storage block: the placed wrapper's main/accent colour, falling
	 * back to a generic wood storage's wood colour, else untinted. */
	private static int storageColor(BlockAndTintGetter level, BlockPos pos, boolean main) {
		// The instanceof pattern also rejects a missing block entity, so an empty position or a
		// non-storage block falls through to -1.
		if (level != null && pos != null && level.getBlockEntity(pos) instanceof StorageBlockEntity storage) {
			StorageWrapper wrapper = storage.getStorageWrapper();
			int color = main ? wrapper.getMainColor() : wrapper.getAccentColor();
			// A wrapper colour of -1 means none has been set, so the code tries the wood colour
			// instead; a set colour gets its alpha forced to 255.
			if (color != -1) {
				return ARGB.opaque(color);
			}
			if (storage instanceof WoodStorageBlockEntity wood) {
				return genericWoodColor(wood.getWoodType(), main);
			}
		}
		// -1 is 0xFFFFFFFF, opaque white, which leaves the texture's own colours unchanged.
		return -1;
	}

	/**
	 * Returns -1 when the Optional is empty or the wood type is not a generic wood, so those
	 * storages keep their textured look.
	 */
	private static int genericWoodColor(Optional<WoodType> woodType, boolean main) {
		return woodType
				.filter(GenericWoodStorageHelper::isGenericWood)
				.map(wood -> main
						? GenericWoodStorageTintCache.getMainColor(wood)
						: GenericWoodStorageTintCache.getAccentColor(wood))
				.orElse(-1);
	}

	/** One storage tint source: the cheap (state-only) value is uncolored, the in-world
	 * value reflects the placed block entity's colour. */
	private record StorageTint(boolean main) implements BlockTintSource {
		@Override
		public int color(BlockState state) {
			// Without a level or position there is no block entity to read, so state-only
			// rendering always stays untinted.
			return -1;
		}

		@Override
		public int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos) {
			return storageColor(level, pos, main);
		}
	}
}
