/*
 * Boots a dedicated-server host in a temporary game folder with only the "thaumaturge" mod listed,
 * then checks the item and serializer registries. The mana inkwell exists and its stack exposes
 * the mana-item capability, none of the revealing helmets is registered, yet the "helm_revealing"
 * recipe serializer still is.
 */
package telrira.botania.integration.thaumaturge;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.api.BotaniaCapabilities;

class ThaumaturgeWithoutGogglesTest {
    @Test
    void aThaumaturgeWithoutTheGogglesUpgradeGetsOnlyTheInkwell(@TempDir Path game) {
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("thaumaturge"), game);
        var inkwell = BuiltInRegistries.ITEM.getOptional(botania("mana_inkwell")).orElseThrow();
        assertNotNull(new ItemStack(inkwell).getCapability(BotaniaCapabilities.MANA_ITEM));
        // The loop checks botania:manasteel_helmet_revealing, botania:elementium_helmet_revealing
        // and botania:terrasteel_helmet_revealing, and each must be absent from the item registry.
        for (String tier : List.of("manasteel", "elementium", "terrasteel")) {
            assertFalse(BuiltInRegistries.ITEM.containsKey(botania(tier + "_helmet_revealing")));
        }
        assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(botania("helm_revealing")));
    }

    private static Identifier botania(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
