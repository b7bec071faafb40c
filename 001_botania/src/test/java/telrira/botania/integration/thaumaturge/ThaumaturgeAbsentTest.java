/*
 * Starts a dedicated server host with no extra mods, then checks that the Thaumaturge integration
 * adds nothing. No inkwell item or helm recipe serializer is registered, the AddPackFindersEvent
 * posted at start carries no pack sources, and NodeBoostApi reports itself unavailable.
 */
package telrira.botania.integration.thaumaturge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.event.AddPackFindersEvent;

class ThaumaturgeAbsentTest {
    @Test
    void withoutThaumaturgeNothingOfItJoinsTheStart(@TempDir Path game) {
        StandInHost.Started started = StandInHost.start(Dist.DEDICATED_SERVER, List.of(), game);
        assertFalse(BuiltInRegistries.ITEM.containsKey(botania("mana_inkwell")));
        assertFalse(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(botania("helm_revealing")));
        assertTrue(started.posted(AddPackFindersEvent.class).sources().isEmpty());
        assertFalse(NodeBoostApi.isAvailable());
        // With nothing installed, the multiplier is 1 even for a null level and a null position.
        assertEquals(1, NodeBoostApi.multiplier(null, null, NodeBoostApi.Target.SPREADER));
    }

    private static Identifier botania(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
