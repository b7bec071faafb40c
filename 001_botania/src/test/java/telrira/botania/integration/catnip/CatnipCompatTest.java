/*
 * Checks what the host start does when Ponder, Catnip and Create are present. Catnip's command
 * argument types that are not yet recognized get registered under the botania namespace, and
 * config values that are still null get their defaults. Setup creates the config values and
 * pre-registers one argument type before starting the host, because the start is what acts on
 * them. The fields are static and are shared by both tests.
 */
package telrira.botania.integration.catnip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.createmod.catnip.api.config.definition.CatnipConfig;
import net.createmod.catnip.api.config.definition.ConfigValue;
import net.createmod.catnip.impl.command.argument.ConfigIdArgument;
import net.createmod.catnip.impl.command.argument.ModIdArgument;
import net.createmod.catnip.impl.config.CatnipModConfig;
import net.createmod.ponder.impl.client.PonderClientConfig;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

class CatnipCompatTest {
    @TempDir
    static Path game;
    /**
     * This value is never given one before start, so only the default fill can make it true.
     */
    static ConfigValue<Boolean> unset;
    /**
     * This value is set before start, so its default of 3 must not replace the 5.
     */
    static ConfigValue<Integer> set;
    /**
     * This value sits inside a nested config, which shows that defaults reach nested values too.
     */
    static ConfigValue<String> nested;

    @BeforeAll
    static void start() {
        // As loaded Ponder and Catnip define them: values stay null until their file is read.
        unset = PonderClientConfig.INSTANCE.value("comfy", true);
        set = PonderClientConfig.INSTANCE.value("speed", 3);
        set.set(5);
        nested = CatnipModConfig.INSTANCE.nest("client", new CatnipConfig()).value("theme", "dark");
        // Catnip has registered its mod id argument itself.
        ArgumentTypeInfos.registerByClass(ModIdArgument.class, SingletonArgumentInfo.contextFree(ModIdArgument::modId));
        // The host starts only after the values and the argument type exist.
        StandInHost.start(Dist.CLIENT, List.of("ponder", "catnip", "create"), game);
    }

    @Test
    void catnipArgumentTypesNotYetRecognizedAreRegisteredUnderBotania() {
        // The registry holds exactly two keys: ModIdArgument was already recognized, so it is not
        // added again.
        assertEquals(Set.of(id("catnip_config_id"), id("catnip_config_path")),
                BuiltInRegistries.COMMAND_ARGUMENT_TYPE.keySet());
        assertTrue(ArgumentTypeInfos.isClassRecognized(ConfigIdArgument.class));
    }

    @Test
    void unsetPonderAndCatnipConfigValuesGetTheirDefaultsOnce() {
        assertEquals(true, unset.get());
        assertEquals(5, set.get());
        assertEquals("dark", nested.get());

        // Clearing a value after start and calling init again leaves it null, so defaults are
        // applied only once.
        unset.set(null);
        CatnipConfigDefaults.init();
        assertNull(unset.get());
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
