// Stand-in for NeoForge's LoadingModList: the mod files found before any mod class loads, set by the host.
package net.neoforged.fml.loading;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoadingModList {
    private static LoadingModList instance;

    private final Map<String, ModFileInfo> files = new LinkedHashMap<>();

    public LoadingModList(Collection<String> modIds) {
        for (String id : modIds) {
            files.put(id, new ModFileInfo(id));
        }
    }

    public static LoadingModList get() {
        return instance;
    }

    public static void set(LoadingModList list) {
        instance = list;
    }

    /** The file that holds the mod, or null when no such mod was found. */
    public ModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }

    public record ModFileInfo(String modId) {
    }
}
