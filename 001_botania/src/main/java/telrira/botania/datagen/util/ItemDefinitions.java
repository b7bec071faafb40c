/*
 * Collects client item definitions keyed by item and writes each as JSON under the resource pack's
 * "items" folder. Definitions arrive through accept or register, and both reject a second entry
 * for the same item. copy only records that one item should reuse another's definition; these
 * records are resolved inside save, after all direct registrations are in place.
 * fillFromItemModels adds plain or tinted definitions for item models that nothing else has
 * covered. The static helpers write blockstate and model files through the same
 * DataProvider.saveAll route, and clear empties both maps so the collector can be reused.
 */
package telrira.botania.datagen.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.data.models.ItemModelOutput;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelInstance;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelDispatcher;
import net.minecraft.client.renderer.item.ClientItem;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ItemDefinitions implements ItemModelOutput {
	private static final String ITEM_PREFIX = "item/";

	/**
	 * Insertion order is kept, so saveAll receives definitions in the order they were registered.
	 */
	private final Map<Item, ClientItem> definitions = new LinkedHashMap<>();
	/**
	 * Maps acceptor to donor; calling copy again for the same acceptor replaces the earlier donor.
	 */
	private final Map<Item, Item> copies = new HashMap<>();

	public void clear() {
		this.definitions.clear();
		this.copies.clear();
	}

	@Override
	public void accept(Item item, ItemModel.Unbaked model, ClientItem.Properties properties) {
		this.register(item, new ClientItem(model, properties));
	}

	public void register(Item item, ClientItem definition) {
		// Map.put returns the previous value, so a non-null result means this item was already
		// defined.
		if (this.definitions.put(item, definition) != null) {
			throw new IllegalStateException("Duplicate item model definition for " + BuiltInRegistries.ITEM.getKey(item));
		}
	}

	public void copy(Item donor, Item acceptor) {
		this.copies.put(acceptor, donor);
	}

	public boolean contains(Item item) {
		// Pending copies count as well, so fillFromItemModels does not add a definition that save
		// would later hit as a duplicate when it resolves the copy.
		return this.definitions.containsKey(item) || this.copies.containsKey(item);
	}

	public void fillFromItemModels(Collection<Identifier> itemModels, Function<Item, List<ItemTintSource>> tintsProvider) {
		for (Identifier model : itemModels) {
			// Only item models qualify: "ns:item/x" becomes item id "ns:x", while "ns:block/x" is
			// skipped.
			if (!model.getPath().startsWith(ITEM_PREFIX)) {
				continue;
			}
			Identifier id = model.withPath(model.getPath().substring(ITEM_PREFIX.length()));
			// Model ids with no registered item of the same name are ignored without error.
			BuiltInRegistries.ITEM.getOptional(id).ifPresent(item -> {
				if (!this.contains(item)) {
					this.accept(item, model(model, tintsProvider.apply(item)));
				}
			});
		}
	}

	public static ItemModel.Unbaked model(Identifier modelId, List<ItemTintSource> tints) {
		// An empty tint list gives a plain model; otherwise the tints are passed in list order.
		return tints.isEmpty() ? ItemModelUtils.plainModel(modelId) : ItemModelUtils.tintedModel(modelId, tints.toArray(ItemTintSource[]::new));
	}

	public CompletableFuture<?> save(CachedOutput cache, PackOutput output) {
		// A donor must have a direct definition by this point, and an acceptor that already has
		// its own definition makes register throw.
		this.copies.forEach((acceptor, donor) -> {
			ClientItem donorInfo = this.definitions.get(donor);
			if (donorInfo == null) {
				throw new IllegalStateException("Missing donor: " + donor + " -> " + acceptor);
			}

			this.register(acceptor, donorInfo);
		});

		// Cleared so that a second save does not register the acceptors again and throw on
		// duplicates.
		this.copies.clear();

		PackOutput.PathProvider pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");

		// Each item is written to items/<path>.json in its own namespace, using its registry key.
		return DataProvider.saveAll(cache, ClientItem.CODEC, item -> pathProvider.json(BuiltInRegistries.ITEM.getKey(item)), this.definitions);
	}

	public static CompletableFuture<?> saveBlockStates(CachedOutput cachedOutput, PackOutput output, Collection<BlockModelDefinitionGenerator> generators) {
		PackOutput.PathProvider pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
		Map<Block, BlockStateModelDispatcher> definitions = new LinkedHashMap<>();

		for (BlockModelDefinitionGenerator generator : generators) {
			// create() runs once per generator, and two generators for the same block throw.
			if (definitions.put(generator.block(), generator.create()) != null) {
				throw new IllegalStateException("Duplicate blockstate definition for " + BuiltInRegistries.BLOCK.getKey(generator.block()));
			}
		}

		return DataProvider.saveAll(cachedOutput, BlockStateModelDispatcher.CODEC, block -> pathProvider.json(BuiltInRegistries.BLOCK.getKey(block)), definitions);
	}

	public static CompletableFuture<?> saveModels(CachedOutput output, PackOutput packOutput, Map<Identifier, ModelInstance> models) {
		PackOutput.PathProvider pathProvider = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");

		// Keys are full model ids; ModelInstance::get supplies each JSON body, written under that
		// namespace's models folder.
		return DataProvider.saveAll(output, ModelInstance::get, pathProvider::json, models);
	}
}
