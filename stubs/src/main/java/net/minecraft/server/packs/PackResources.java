// Stand-in for Minecraft's PackResources: the files of one opened pack.
package net.minecraft.server.packs;

import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {
    /** A file at the pack's top level (such as pack.mcmeta), or null when the pack has none. */
    @Nullable
    IoSupplier<InputStream> getRootResource(String... elements);

    /** The file {@code <type dir>/<namespace>/<path>}, or null when the pack has none. */
    @Nullable
    IoSupplier<InputStream> getResource(PackType type, Identifier location);

    @Override
    void close();
}
