/*
 * Checks that the alfsteel spreader factors follow the common config's masterfulbotany section,
 * through startup, reload, file deletion and clearing the config. In each checked case the mana
 * factor equals speed divided by velocity: 25 / 4 = 6.25 and 4 / 2 = 2.
 */
package telrira.botania.compat.masterful;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.xplat.BotaniaConfig;

class MasterfulBotanyCompatTest {
    @Test
    void theAlfsteelSpreaderFactorsFollowTheCommonConfig(@TempDir Path game) throws Exception {
        // The file is written before start, so the host reads the speed of 25 when it starts.
        Path config = Files.createDirectories(game.resolve("config")).resolve("botania-common.toml");
        Files.writeString(config, "[integrations.masterfulbotany]\nalfsteelSpreaderSpeedMultiplier = 25.0\n");
        // Listing masterfulbotany as loaded is what makes isLoaded true.
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("masterfulbotany"), game);
        assertTrue(MasterfulBotanyCompat.isLoaded());
        assertFactors(25, 4, 6.25);

        Files.writeString(config, "[integrations.masterfulbotany]\nalfsteelSpreaderSpeedMultiplier = 0.5\n");
        BotaniaConfigSpec.commonSpec().load(config);
        // Loading 0.5 is expected to give 4, 2 and 2, the same factors as with no file or no
        // config below.
        assertFactors(4, 2, 2);
        Files.delete(config);
        // Reloading after deleting the file must not fail and leaves the same factors.
        BotaniaConfigSpec.commonSpec().load(config);
        assertFactors(4, 2, 2);
        // With the common config cleared the getters still return 4, 2 and 2.
        BotaniaConfig.setCommon(null);
        assertFactors(4, 2, 2);

        // Clearing the mod list makes the compat report itself as not loaded.
        ModList.set(null);
        assertFalse(MasterfulBotanyCompat.isLoaded());
    }

    private static void assertFactors(double speed, double velocity, double mana) {
        assertEquals(speed, MasterfulBotanyCompat.alfsteelSpreaderSpeedMultiplier());
        assertEquals(velocity, MasterfulBotanyCompat.alfsteelSpreaderVelocityFactor());
        assertEquals(mana, MasterfulBotanyCompat.alfsteelSpreaderManaFactor());
    }
}
