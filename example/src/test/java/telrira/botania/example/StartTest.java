/*
 * Checks a full dedicated-server start with three listed mods. The test expects a Botania config
 * file written into the game folder beforehand to be read, the listed mods to be loaded and an
 * unlisted one not to be, and the sophisticated module to be enabled. It also expects the tank
 * tiers added to TankTier to take their capacity and upgrade slots from that config.
 */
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
import net.p3pp3rf1y.sophisticatedstorage.block.TankTier;

import telrira.botania.compat.masterful.MasterfulBotanyCompat;
import telrira.botania.module.BotaniaModules;

class StartTest {
    @Test
    void startsTheModWithTheGivenModsItsConfigFileAndTheAddedTankTiers(@TempDir Path game) throws IOException {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/botania-common.toml"), """
                [integrations.masterfulbotany]
                alfsteelSpreaderSpeedMultiplier = 9.0
                [integrations.sophisticated.storage.Manasteel_Tank]
                capacity = 100000
                """);

        StandInHost.Started started = StandInHost.start(Dist.DEDICATED_SERVER, List.of("sophisticatedcore", "sophisticatedstorage", "masterfulbotany"), game);

        assertEquals("botania", started.mods().get(0).getModId());
        assertTrue(ModList.get().isLoaded("masterfulbotany"));
        assertFalse(ModList.get().isLoaded("sophisticatedbackpacks"));
        assertTrue(BotaniaModules.isEnabled("sophisticated"));
        // The configured multiplier of 9.0 is expected to come back as a factor of 3.0, so the
        // factor is not the raw setting.
        assertEquals(3.0, MasterfulBotanyCompat.alfsteelSpreaderVelocityFactor());
        // The coremod added the tiers when TankTier loaded; each reads Botania's config.
        assertEquals(100_000, TankTier.valueOf("MANASTEEL").capacity());
        // The file sets no Alfsteel capacity, so this tier is expected at 64,000 × 12 = 768,000,
        // while MANASTEEL takes the 100,000 written above.
        assertEquals(64_000 * 12, TankTier.valueOf("ALFSTEEL").capacity());
        assertEquals(10, TankTier.valueOf("GAIA").upgradeSlots());
    }
}
