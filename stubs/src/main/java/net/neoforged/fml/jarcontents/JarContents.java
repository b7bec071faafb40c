// Stand-in for FML's JarContents: reads the files inside a mod file, a jar or a folder.
package net.neoforged.fml.jarcontents;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

public final class JarContents {
    @Nullable
    private final Path root;

    private JarContents(@Nullable Path root) {
        this.root = root;
    }

    /** The contents of a folder or a jar; a null path gives contents with no files. */
    public static JarContents ofPath(@Nullable Path path) {
        if (path == null || Files.isDirectory(path)) {
            return new JarContents(path);
        }
        try {
            return new JarContents(FileSystems.newFileSystem(path).getPath("/"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Opens the file at this '/'-separated path inside the mod file, or returns null when there is none. */
    @Nullable
    public InputStream openFile(String relativePath) throws IOException {
        if (root == null) {
            return null;
        }
        Path file = root.resolve(relativePath);
        return Files.isRegularFile(file) ? Files.newInputStream(file) : null;
    }
}
