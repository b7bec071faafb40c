/*
 * Checks that with ponder and catnip loaded but not create, a ponder index reload registers no
 * storyboards or tags, and that setting the botania.ponder system property during a reload
 * registers Botania's storyboards and tags without asking for the Mana Motor scenes.
 */
package telrira.botania.client.integration.ponder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.integration.create.ManaMotorScenes;

class PonderGateTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.CLIENT, List.of("ponder", "catnip"), game);
    }

    @Test
    void ponderWithoutCreateRegistersNothingUnlessThePropertyStandsInForCreate() {
        PonderIndex.reload();
        assertTrue(PonderIndex.getStoryBoards().isEmpty());
        assertTrue(PonderIndex.getTags().isEmpty());

        // The property is cleared in finally so it cannot leak into later tests even if reload
        // throws.
        System.setProperty("botania.ponder", "true");
        try {
            PonderIndex.reload();
        } finally {
            System.clearProperty("botania.ponder");
        }
        // 28 functional, 14 generating, 6 spreaders (no alfsteel without Masterful Botany) and 25 lenses.
        assertEquals(73, PonderIndex.getStoryBoards().size());
        assertEquals(2, PonderIndex.getTags().size());
        // Without Create the Mana Motor scenes are not asked for.
        assertTrue(ManaMotorScenes.HELPERS.isEmpty());
    }
}
