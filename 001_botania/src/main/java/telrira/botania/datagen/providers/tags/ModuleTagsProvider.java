/*
 * Collects tag entries from a subclass through a ModuleTagSink and writes each tag as a JSON file
 * in the data pack. run first waits on the subclass's before() future, then calls addTags with a
 * sink whose appenders record the registry id of each added element under its tag, in a
 * LinkedHashMap. The finished map is published through contentsGetter before the files are saved,
 * so providers waiting on it can read what was built. If run is called again, the contents future
 * keeps the first map.
 */
package telrira.botania.datagen.providers.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagAppender;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

import telrira.botania.module.ModuleTagSink;

/**
 * Writes the tags added through a {@link ModuleTagSink}, one file per tag at
 * {@code data/<namespace>/tags/<registry>/<path>.json}; every entry is optional
 * ({@code {"id": ..., "required": false}}) and keeps the order it was added in.
 */
public abstract class ModuleTagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final Registry<T> registry;
    private final String name;
    /**
     * Stays incomplete until run fills it with an unmodifiable view of the map, so anything
     * chained on it runs only after the tags are built.
     */
    private final CompletableFuture<Map<TagKey<T>, List<Identifier>>> contents = new CompletableFuture<>();

    protected ModuleTagsProvider(PackOutput output, Registry<T> registry, String name) {
        // The folder is "tags/" plus the registry key's path, so for the block registry a tag
        // botania:foo lands at data/botania/tags/block/foo.json.
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + registry.key().location().getPath());
        this.registry = registry;
        this.name = name;
    }

    /** What must be complete before the tags are built. */
    protected abstract CompletableFuture<?> before();

    protected abstract void addTags(ModuleTagSink<T> sink);

    /** The tags as written, by tag, once this provider has run. */
    public CompletableFuture<Map<TagKey<T>, List<Identifier>>> contentsGetter() {
        return contents;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return before().thenCompose(ready -> {
            Map<TagKey<T>, List<Identifier>> tags = new LinkedHashMap<>();
            addTags(tag -> new TagAppender<>() {
                @Override
                public TagAppender<T, T> addOptional(T element) {
                    // An element missing from the registry makes orElseThrow throw and fails the
                    // run; adding the same element twice lists its id twice.
                    tags.computeIfAbsent(tag, t -> new ArrayList<>()).add(registry.getResourceKey(element).orElseThrow().location());
                    return this;
                }
            });
            // Completed before saving starts, so a dependent provider can begin while these files
            // are still being written.
            contents.complete(Collections.unmodifiableMap(tags));
            List<CompletableFuture<?>> saved = new ArrayList<>();
            tags.forEach((tag, ids) -> saved.add(DataProvider.saveStable(cache, json(ids), paths.json(tag.location()))));
            // Completes once every write has; with no tags the array is empty and it completes at
            // once.
            return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
        });
    }

    /**
     * Every entry gets required false, so an id absent when the tag loads is skipped instead of
     * failing the whole tag.
     */
    private static JsonObject json(List<Identifier> ids) {
        JsonArray values = new JsonArray();
        for (Identifier id : ids) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id.toString());
            entry.addProperty("required", false);
            values.add(entry);
        }
        JsonObject json = new JsonObject();
        json.add("values", values);
        return json;
    }

    @Override
    public String getName() {
        return name;
    }
}
