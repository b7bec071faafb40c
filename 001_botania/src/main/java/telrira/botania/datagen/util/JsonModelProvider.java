/*
 * Abstract data provider whose subclasses implement registerModels and call getBuilder to describe
 * models; run then serializes every builder into its own file under models. Builders are keyed by
 * identifier, so asking twice for the same path returns the same builder.
 */
package telrira.botania.datagen.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

public abstract class JsonModelProvider implements DataProvider {
	private final PackOutput.PathProvider modelPathProvider;
	private final String modId;
	private final Map<Identifier, JsonModelBuilder> builders = new LinkedHashMap<>();

	protected JsonModelProvider(PackOutput output, String modId) {
		this.modelPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
		this.modId = modId;
	}

	protected abstract void registerModels();

	protected JsonModelBuilder getBuilder(String path) {
		// A path containing ":" is parsed as a full id; otherwise the mod id is prefixed, so
		// "block/x" becomes modId:block/x.
		Identifier id = path.contains(":")
				? Identifier.parse(path)
				: Identifier.fromNamespaceAndPath(this.modId, path);
		return this.builders.computeIfAbsent(id, JsonModelBuilder::new);
	}

	public CompletableFuture<?> run(CachedOutput cache) {
		// Cleared first so a repeated run starts from only what registerModels adds this time.
		this.builders.clear();
		this.registerModels();
		List<CompletableFuture<?>> output = new ArrayList<>();
		this.builders.forEach((id, builder) -> {
			// toJson runs here, so a face with no texture makes run throw; the returned future
			// completes once every write has finished.
			output.add(DataProvider.saveStable(cache, builder.toJson(), this.modelPathProvider.json(id)));
		});
		return CompletableFuture.allOf(output.toArray(CompletableFuture[]::new));
	}
}
