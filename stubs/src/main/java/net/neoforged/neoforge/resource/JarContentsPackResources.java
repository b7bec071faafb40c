// Stand-in for NeoForge's JarContentsPackResources: a pack read from a folder inside a mod file.
package net.neoforged.neoforge.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.neoforged.fml.jarcontents.JarContents;

/**
 * Only looks up single files; the NeoForge class, like any vanilla PackResources, can also list
 * resources and namespaces and read pack metadata.
 */
public class JarContentsPackResources implements PackResources {
    private final JarContents contents;
    private final String prefix;

    public JarContentsPackResources(JarContents contents, String prefix) {
        this.contents = contents;
        this.prefix = prefix.isEmpty() || prefix.endsWith("/") ? prefix : prefix + "/";
    }

    @Override
    @Nullable
    public IoSupplier<InputStream> getRootResource(String... elements) {
        return find(String.join("/", elements));
    }

    @Override
    @Nullable
    public IoSupplier<InputStream> getResource(PackType type, Identifier location) {
        return find(type.getDirectory() + "/" + location.getNamespace() + "/" + location.getPath());
    }

    @Nullable
    private IoSupplier<InputStream> find(String path) {
        String full = prefix + path;
        try (InputStream probe = contents.openFile(full)) {
            if (probe == null) {
                return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return () -> contents.openFile(full);
    }

    @Override
    public void close() {
    }

    /** Opens the pack at {@code prefix} inside the mod file each time the pack is read. */
    public static class JarContentsResourcesSupplier implements Pack.ResourcesSupplier {
        private final JarContents contents;
        private final String prefix;

        public JarContentsResourcesSupplier(JarContents contents, String prefix) {
            this.contents = contents;
            this.prefix = prefix;
        }

        @Override
        public PackResources openPrimary(PackLocationInfo location) {
            return new JarContentsPackResources(contents, prefix);
        }
    }
}
