// Stand-in for NeoForge's ModContainer: one loaded mod, its event bus and the configs it registered.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.jarcontents.JarContents;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.locating.IModFile;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();

    @Nullable
    private final Path modFile;

    public ModContainer(String modId, IEventBus eventBus) {
        this(modId, eventBus, null);
    }

    /** A mod read from a mod file (a jar or a folder); without one its file holds nothing. */
    public ModContainer(String modId, IEventBus eventBus, @Nullable Path modFile) {
        this.modId = modId;
        this.eventBus = eventBus;
        this.modFile = modFile;
    }

    public IModInfo getModInfo() {
        JarContents contents = JarContents.ofPath(modFile);
        IModFile file = () -> contents;
        IModFileInfo fileInfo = () -> file;
        return () -> fileInfo;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    /** A startup config is read at once; the others when the loader has constructed every mod. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        configs.put(fileName, spec);
        if (type == ModConfig.Type.STARTUP) {
            loadConfig(fileName, spec);
        }
    }

    public void loadConfigs() {
        configs.forEach((file, spec) -> {
            if (!spec.isLoaded()) {
                loadConfig(file, spec);
            }
        });
    }

    private static void loadConfig(String fileName, ModConfigSpec spec) {
        try {
            spec.load(FMLPaths.CONFIGDIR.get().resolve(fileName));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
