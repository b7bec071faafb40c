package telrira.botania.module;

import net.minecraft.data.tags.TagAppender;
import net.minecraft.tags.TagKey;

/**
 * Where a module adds entries to the tags that data generation writes.
 */
public interface ModuleTagSink<T> {
    TagAppender<T, T> tag(TagKey<T> tag);
}
