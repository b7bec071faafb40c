package telrira.botania.integration;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

class CreateCompatTest {
    @Test
    void withCreateTheStartReachesTheCreateIntegrationByName(@TempDir Path game) {
        String log = logOf(() -> StandInHost.start(Dist.CLIENT, List.of("create"), game));
        assertTrue(CreateCompat.isLoaded());
        // A missing or renamed CreateIntegration would log this; a wrong init signature would throw.
        assertFalse(log.contains("has no Create integration"), log);

        // A Ponder helper of a type the Mana Motor scenes do not take is only logged.
        String failed = logOf(() -> CreateCompat.registerPonderScenes(String.class, "helper"));
        assertTrue(failed.contains("Could not register the Mana Motor Ponder scene"), failed);
    }

    private static String logOf(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return captured.toString();
    }
}
