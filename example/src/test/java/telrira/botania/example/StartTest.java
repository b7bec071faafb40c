package telrira.botania.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.compat.masterful.MasterfulBotanyCompat;
import telrira.botania.xplat.BotaniaConfig;

class StartTest {
    @Test
    void startsTheModWithTheGivenModsAndReadsItsConfigFile(@TempDir Path game) throws IOException {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/botania-common.toml"), "[integrations.masterfulbotany]\nalfsteelSpreaderSpeedMultiplier = 9.0\n");

        StandInHost.Started started = StandInHost.start(Dist.DEDICATED_SERVER, List.of("masterfulbotany"), game);

        assertEquals("botania", started.mods().get(0).getModId());
        assertTrue(ModList.get().isLoaded("masterfulbotany"));
        assertFalse(ModList.get().isLoaded("sophisticatedcore"));
        assertTrue(MasterfulBotanyCompat.isLoaded());
        assertEquals(9.0, MasterfulBotanyCompat.alfsteelSpreaderSpeedMultiplier());
        assertEquals(3.0, MasterfulBotanyCompat.alfsteelSpreaderVelocityFactor());
        // The client config is only registered on the client.
        assertEquals(null, BotaniaConfig.client());
    }
}
