// Stand-in for NeoForge's ModContainer: one loaded mod, its event bus and the configs it registered.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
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
