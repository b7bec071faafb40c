/*
 * Checks what Botania put into the built-in registries on a dedicated server started once, with no
 * other mods listed. The ids helper keeps only botania paths. Trigger types and mob effects are
 * compared as whole lists, then single entries are matched against the constants that hold them.
 * The rune map from BotaniaEvents is checked for its size and the type of each entry, and each key
 * must be the rune's item id.
 */
package telrira.botania.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.common.advancements.AlfheimPortalBreadTrigger;
import telrira.botania.common.advancements.AlfheimPortalTrigger;
import telrira.botania.common.brew.effect.AbsolutionMobEffect;
import telrira.botania.common.item.material.RuneItem;
import telrira.botania.event.BotaniaEvents;

class BotaniaRegistrationTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.DEDICATED_SERVER, List.of(), game);
    }

    private static List<String> ids(Stream<Identifier> ids) {
        // Other namespaces are dropped. assertEquals on lists also compares order, so the expected
        // lists below follow the order in which keySet() yields the keys.
        return ids.filter(id -> id.getNamespace().equals("botania")).map(Identifier::getPath).toList();
    }

    @Test
    void triggersEffectsAndRunesAreRegisteredUnderTheirIds() {
        assertEquals(List.of("alfheim_portal", "corporea_request", "gaia_guardian_no_armor", "relic_bind", "use_item_success",
                "mana_blaster", "loki_place", "alfheim_portal_bread"), ids(BuiltInRegistries.TRIGGER_TYPES.keySet().stream()));
        assertSame(AlfheimPortalTrigger.INSTANCE, BuiltInRegistries.TRIGGER_TYPES.getValue(AlfheimPortalTrigger.ID));
        assertSame(AlfheimPortalBreadTrigger.INSTANCE, BuiltInRegistries.TRIGGER_TYPES.getValue(AlfheimPortalBreadTrigger.ID));

        assertEquals(List.of("soul_cross", "feather_feet", "emptiness", "bloodthirst", "allure", "clear"),
                ids(BuiltInRegistries.MOB_EFFECT.keySet().stream()));
        assertInstanceOf(AbsolutionMobEffect.class, BotaniaMobEffects.clear.value());
        // The bloodthrst holder must hold the very effect registered under botania:bloodthirst.
        assertSame(BuiltInRegistries.MOB_EFFECT.getValue(Identifier.fromNamespaceAndPath("botania", "bloodthirst")),
                BotaniaMobEffects.bloodthrst.value());

        // Seventeen runes. For each one, the map key must equal the id the item registry reports
        // for that rune.
        assertEquals(17, BotaniaEvents.runes().size());
        BotaniaEvents.runes().forEach((id, rune) -> {
            assertInstanceOf(RuneItem.class, rune);
            assertEquals(id, BuiltInRegistries.ITEM.getKey(rune));
        });
        assertSame(BotaniaItems.runeDeception, BotaniaEvents.runes().get(Identifier.fromNamespaceAndPath("botania", "rune_deception")));
    }
}
