/*
 * Checks the configuration switches that turn the sophisticated backpacks and storage integrations
 * off. Before the host starts, start writes a botania-common.toml that disables both, so
 * registration runs with both off. The first test checks that the condition codecs are registered
 * under botania ids, that both conditions test false and that neither item was registered. The
 * second test rewrites or deletes the file and, each time, clears the cached static "state" by
 * reflection so that enabled() reads it again. This shows that unreadable or missing files and
 * data generation leave the switches on, while a readable file outside data generation turns them
 * off.
 */
package telrira.botania.compat.sophisticated.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.data.loading.DatagenModLoader;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import telrira.botania.compat.sophisticated.storage.StorageEnabledCondition;
import telrira.botania.compat.sophisticated.storage.StorageSwitch;
import telrira.botania.module.ModuleEnabledCondition;

class BackpackSwitchTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws IOException {
        // The config folder must exist before the file is written into it.
        Files.createDirectories(game.resolve("config"));
        Files.writeString(config(), """
                [integrations.sophisticated.backpacks]
                enabled = false
                [integrations.sophisticated.storage]
                enabled = false
                """);
        // Both sophisticated mods are loaded, so only the file can keep their content out.
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("sophisticatedcore", "sophisticatedbackpacks", "sophisticatedstorage"), game);
    }

    private static Path config() {
        return game.resolve("config/botania-common.toml");
    }

    @Test
    void theConfigFileSwitchesBackpacksAndStorageOffThroughTheRegisteredConditions() {
        // Each condition's codec must be the object registered under its botania id.
        assertEquals(BackpacksEnabledCondition.CODEC, condition("backpacks_enabled"));
        assertEquals(StorageEnabledCondition.CODEC, condition("storage_enabled"));
        assertEquals(ModuleEnabledCondition.CODEC, condition("module_enabled"));
        assertFalse(BackpacksEnabledCondition.INSTANCE.test(ICondition.IContext.EMPTY));
        assertFalse(StorageEnabledCondition.INSTANCE.test(ICondition.IContext.EMPTY));
        // Both mods are loaded, but the switches keep their content out.
        assertFalse(BuiltInRegistries.ITEM.containsKey(Identifier.fromNamespaceAndPath("botania", "manasteel_backpack")));
        assertFalse(BuiltInRegistries.ITEM.containsKey(Identifier.fromNamespaceAndPath("botania", "manasteel_barrel")));
    }

    @Test
    void aBrokenOrMissingFileAndDataGenerationLeaveTheSwitchesOn() throws Exception {
        // The table header lacks its closing bracket, so the file cannot be parsed.
        Files.writeString(config(), "[integrations.sophisticated.backpacks\nenabled = false\n");
        assertTrue(freshBackpacks());
        // Storage is also on, although this broken file mentions only backpacks.
        assertTrue(freshStorage());
        Files.delete(config());
        assertTrue(freshBackpacks());
        assertTrue(freshStorage());
        // Dotted keys describe the same two settings as the table form.
        Files.writeString(config(), "integrations.sophisticated.backpacks.enabled = false\nintegrations.sophisticated.storage.enabled = false\n");
        DatagenModLoader.setRunningDataGen(true);
        assertTrue(freshBackpacks());
        assertTrue(freshStorage());
        // Data generation is switched back off, or the last two reads would also report on.
        DatagenModLoader.setRunningDataGen(false);
        assertFalse(freshBackpacks());
        assertFalse(freshStorage());
    }

    private static Object condition(String path) {
        // orElseThrow fails the test when no codec is registered under that id.
        return NeoForgeRegistries.CONDITION_SERIALIZERS.getOptional(Identifier.fromNamespaceAndPath("botania", path)).orElseThrow();
    }

    /** The switches read the file once per process; these clear that cache to read it again. */
    private static boolean freshBackpacks() throws ReflectiveOperationException {
        clearCache(BackpackSwitch.class);
        return BackpackSwitch.enabled();
    }

    private static boolean freshStorage() throws ReflectiveOperationException {
        clearCache(StorageSwitch.class);
        return StorageSwitch.enabled();
    }

    private static void clearCache(Class<?> switchClass) throws ReflectiveOperationException {
        // Clears the private static field "state"; because it is static, null is passed as the
        // target object.
        var state = switchClass.getDeclaredField("state");
        state.setAccessible(true);
        state.set(null, null);
    }
}
