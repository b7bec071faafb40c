/*
 * Serves as a base for providers that write a batch of JSON files. A subclass fills an ordered map
 * from identifier to JSON in addFiles. run then maps each entry to a path under the chosen pack
 * target and saves it through the cache. It finishes once every save has finished.
 */
package telrira.botania.datagen.providers.integration;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public abstract class JsonFileProvider implements DataProvider {
	private final Path root;
	private final String kind;
	private final String name;

	protected JsonFileProvider(PackOutput output, PackOutput.Target target, String kind, String name) {
		this.root = output.getOutputFolder(target);
		this.kind = kind;
		this.name = name;
	}

	protected abstract void addFiles(Map<Identifier, JsonObject> files);

	/**
	 * Builds root/namespace/kind/path.json, or root/namespace/path.json when kind is empty. For
	 * example, kind "recipe" with id botania:foo gives root/botania/recipe/foo.json.
	 */
	private Path json(Identifier id) {
		String path = kind.isEmpty() ? id.getPath() : kind + "/" + id.getPath();
		return root.resolve(id.getNamespace()).resolve(path + ".json");
	}

	@Override
	public @NotNull CompletableFuture<?> run(@NotNull CachedOutput cache) {
		// LinkedHashMap keeps insertion order. A second put with the same id replaces the first
		// JSON, so each id is written once.
		Map<Identifier, JsonObject> files = new LinkedHashMap<>();
		addFiles(files);
		List<CompletableFuture<?>> output = new ArrayList<>();
		files.forEach((id, json) -> output.add(DataProvider.saveStable(cache, json, json(id))));
		// The returned future completes when all saves do. With an empty map it completes at once.
		return CompletableFuture.allOf(output.toArray(CompletableFuture[]::new));
	}

	@Override
	public @NotNull String getName() {
		return name;
	}
}
