package telrira.botania.compat.sophisticated.storage;

import com.electronwill.nightconfig.toml.TomlParser;

import java.io.Reader;
import java.nio.file.Files;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

import telrira.botania.api.BotaniaAPI;

/**
 * Reads the storage compat switch straight from Botania's common config file and caches the result.
 * A missing file, a missing value or a read error all count as enabled.
 */
public final class StorageSwitch {
    /**
     * Null until the first read. The value is then kept for the rest of the process, so later
     * edits to the file are not seen.
     */
    private static Boolean state;

    private StorageSwitch() {}

    /**
     * Synchronized so concurrent first calls read the file only once.
     */
    public static synchronized boolean enabled() {
        if (state == null) state = read();
        return state;
    }

    private static boolean read() {
        // always enabled during data generation
        if (DatagenModLoader.isRunningDataGen()) return true;
        var file = FMLPaths.CONFIGDIR.get().resolve("botania-common.toml");
        if (!Files.isRegularFile(file)) return true;
        try (Reader reader = Files.newBufferedReader(file)) {
            var value = new TomlParser().parse(reader).get("integrations.sophisticated.storage.enabled");
            // Only an explicit boolean false disables the switch. An absent or non-boolean value
            // counts as enabled.
            return !(value instanceof Boolean enabled) || enabled;
        } catch (Exception e) {
            BotaniaAPI.LOGGER.warn("Could not read storage settings from {}, using defaults", file, e);
            return true;
        }
    }
}
