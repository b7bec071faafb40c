package telrira.botania.compat.sophisticated.backpack;

import com.electronwill.nightconfig.toml.TomlParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

import telrira.botania.api.BotaniaAPI;

/**
 * Whether the backpack content is enabled, read from the Botania common config.
 *
 * <p>It is always enabled during data generation, when the config file does not exist, when the
 * setting is absent, and when the file cannot be read. The value is read once and cached.</p>
 */
public final class BackpackSwitch {
    /**
     * Null means not read yet. The boxed type keeps that state apart from false.
     */
    private static Boolean state;

    private BackpackSwitch() {
    }

    /**
     * Synchronized so that concurrent first calls read the file only once.
     */
    public static synchronized boolean enabled() {
        if (state == null) {
            state = read();
        }
        // The cached value is never reset, so an edit to the file takes effect only after a
        // restart.
        return state;
    }

    private static boolean read() {
        if (DatagenModLoader.isRunningDataGen()) {
            return true;
        }

        Path file = FMLPaths.CONFIGDIR.get().resolve("botania-common.toml");
        if (!Files.isRegularFile(file)) {
            return true;
        }

        try (Reader reader = Files.newBufferedReader(file)) {
            Object value = new TomlParser().parse(reader).get("integrations.sophisticated.backpacks.enabled");
            // A missing key or a non-boolean value counts as enabled. Only an explicit false
            // disables.
            return !(value instanceof Boolean b) || b;
        } catch (Exception e) {
            BotaniaAPI.LOGGER.warn("Could not read backpack settings from {}, using defaults", file, e);
            return true;
        }
    }
}
