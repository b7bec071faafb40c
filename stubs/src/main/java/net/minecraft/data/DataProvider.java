// Stand-in for Minecraft's DataProvider: one producer of generated files, and the helpers that write JSON.
package net.minecraft.data;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonWriter;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Writes json, indented by two spaces, to path; the future fails if the write does. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        try {
            StringWriter text = new StringWriter();
            JsonWriter writer = new JsonWriter(text);
            writer.setIndent("  ");
            new GsonBuilder().disableHtmlEscaping().create().toJson(json, writer);
            writer.flush();
            byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
            output.writeIfNeeded(path, data, Hashing.sha1().hashBytes(data));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /** Saves each value of entries, encoded by codec, at the path its key maps to. */
    static <T, E> CompletableFuture<?> saveAll(CachedOutput output, Codec<E> codec, Function<T, Path> pathProvider, Map<T, E> entries) {
        return saveAll(output, (E value) -> codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(), pathProvider, entries);
    }

    /** Saves each value of entries, turned into JSON by serializer, at the path its key maps to. */
    static <T, E> CompletableFuture<?> saveAll(CachedOutput output, Function<E, JsonElement> serializer,
                                               Function<T, Path> pathProvider, Map<T, E> entries) {
        List<CompletableFuture<?>> saved = new ArrayList<>();
        entries.forEach((key, value) -> saved.add(saveStable(output, serializer.apply(value), pathProvider.apply(key))));
        return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
    }
}
