// Stand-in for Minecraft's TagAppender: adds entries to one tag being generated.
package net.minecraft.data.tags;

public interface TagAppender<E, T> {
    TagAppender<E, T> addOptional(E element);
}
