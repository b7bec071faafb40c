/*
 * Checks the files written by one data run by reading them back from the output folder. read()
 * parses any output file as a JSON object. ids() collects the ids of a tag file and requires each
 * entry to be marked optional. The tests cover recipe conditions, tags per registry, item models,
 * the split between data and asset files, and language files compared entry by entry with the
 * ponder strings.
 */
package telrira.botania.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.client.integration.ponder.PonderStringsFunctional;

/** One data run of the mod, with Sophisticated Backpacks and Storage loaded, read back from its folder. */
class BotaniaDatagenTest {
    @TempDir
    static Path game;
    @TempDir
    static Path out;

    @BeforeAll
    static void run() {
        // The extra output folder is where the data run writes, and every read below resolves
        // against it.
        StandInHost.start(Dist.CLIENT, List.of("sophisticatedcore", "sophisticatedbackpacks", "sophisticatedstorage"), game, out);
    }

    private static JsonObject read(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    private static List<String> ids(String tagFile) throws IOException {
        List<String> ids = new ArrayList<>();
        for (JsonElement entry : read(tagFile).getAsJsonArray("values")) {
            // Every tag entry must say required false. An entry without the field fails, because
            // get returns null.
            assertFalse(entry.getAsJsonObject().get("required").getAsBoolean());
            ids.add(entry.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    @Test
    void serverDataOfTheIntegrationsAndModules() throws IOException {
        // Sophisticated: recipes gated on the module, core and either mod.
        JsonObject pile = read("data/botania/recipe/sophisticated/mana_pile_upgrade.json");
        // Compares the serialized condition list as text, so field order inside the condition
        // object matters.
        assertTrue(pile.get("neoforge:conditions").toString().contains("{\"type\":\"botania:module_enabled\",\"module\":\"sophisticated\"}"));
        assertTrue(Files.exists(out.resolve("data/botania/advancement/recipes/misc/sophisticated/mana_pile_upgrade.json")));
        // The backpack upgrade tag must list 12 entries.
        assertEquals(12, read("data/sophisticatedbackpacks/tags/item/upgrade.json").getAsJsonArray("values").size());

        // Thaumaturge: recipes, the scribing tools tag and the aspects pack beside the data pack.
        assertEquals("botania:helm_revealing", read("data/botania/recipe/terrasteel_helmet_revealing.json").get("type").getAsString());
        assertEquals(List.of("botania:mana_inkwell"), ids("data/thaumaturge/tags/item/scribing_tools.json"));
        // The aspects pack declares min_format 101 in its pack.mcmeta.
        assertEquals(101, read("resourcepacks/thaumaturge_aspects/pack.mcmeta").getAsJsonObject("pack").get("min_format").getAsInt());
        assertTrue(Files.exists(out.resolve("resourcepacks/thaumaturge_aspects/data/thaumaturge/data_maps/item/base_aspects.json")));

        // Asgard (through its module): the 9x9 table recipe and its Mechanical Crafter copy.
        JsonObject extreme = read("data/botania/recipe/asg/extreme/asgardandelion.json");
        JsonObject mechanical = read("data/botania/recipe/asg/mechanical/asgardandelion.json");
        assertEquals(4, extreme.get("tier").getAsInt());
        // The 9x9 recipe keeps tier 4 and is gated only on avaritia.
        assertEquals("[{\"type\":\"neoforge:mod_loaded\",\"modid\":\"avaritia\"}]", extreme.get("neoforge:conditions").toString());
        assertFalse(mechanical.has("tier"));
        assertEquals("create:mechanical_crafting", mechanical.get("type").getAsString());
        // The string compare also fixes the order: the create condition comes before avaritia.
        assertEquals("[{\"type\":\"neoforge:mod_loaded\",\"modid\":\"create\"},{\"type\":\"neoforge:mod_loaded\",\"modid\":\"avaritia\"}]",
                mechanical.get("neoforge:conditions").toString());
        // Both recipes share one pattern, so the copy places every ingredient the same way.
        assertEquals(extreme.get("pattern"), mechanical.get("pattern"));

        // Component binding: every item now has components bound (an unbound holder throws).
        BuiltInRegistries.ITEM.listElements().forEach(item -> assertNotNull(item.components()));
    }

    @Test
    void clientDataOfTheIntegrationsAndModules() throws IOException {
        for (String name : List.of("manasteel_helmet_revealing", "elementium_helmet_revealing", "terrasteel_helmet_revealing", "mana_inkwell")) {
            // Each item definition must point at the item model of the same name.
            assertEquals("botania:item/" + name, read("assets/botania/items/" + name + ".json").getAsJsonObject("model").get("model").getAsString());
            // Each of these item models has minecraft:item/generated as its parent.
            assertEquals("minecraft:item/generated", read("assets/botania/models/item/" + name + ".json").get("parent").getAsString());
        }
        assertEquals("thaumaturge:item/scribing_tools",
                read("assets/botania/models/item/mana_inkwell.json").getAsJsonObject("textures").get("layer0").getAsString());
        // The Sophisticated module's assets.
        assertEquals("botania:item/runic_altar_upgrade", read("assets/botania/models/item/runic_altar_upgrade.json")
                .getAsJsonObject("textures").get("layer0").getAsString());
        assertEquals("sophisticatedbackpacks:backpack_model_loader", read("assets/botania/blockstates/manasteel_backpack.json")
                .getAsJsonObject("variants").getAsJsonObject("facing=north").get("type").getAsString());
        // Client data stays out of the data pack, server data out of the resource pack.
        assertFalse(Files.exists(out.resolve("data/botania/models")));
        assertFalse(Files.exists(out.resolve("assets/botania/recipe")));
    }

    @Test
    void moduleTagsAreWrittenPerRegistry() throws IOException {
        List<String> barrels = List.of("botania:manasteel_barrel", "botania:elementium_barrel", "botania:terrasteel_barrel", "botania:gaia_barrel");
        // Block and item barrel tags list the same four barrels in tier order, with no alfsteel
        // entry.
        assertEquals(barrels, ids("data/c/tags/block/barrels.json"));
        assertEquals(barrels, ids("data/c/tags/item/barrels.json"));
        // Only the four tanks are mined with a pickaxe.
        assertEquals(List.of("botania:manasteel_tank", "botania:elementium_tank", "botania:terrasteel_tank", "botania:gaia_tank"),
                ids("data/minecraft/tags/block/mineable/pickaxe.json"));
        assertEquals(8, ids("data/minecraft/tags/block/mineable/axe.json").size());
        assertEquals(12, ids("data/sophisticatedstorage/tags/item/all_storage.json").size());
        List<String> backpacks = List.of("botania:manasteel_backpack", "botania:elementium_backpack", "botania:terrasteel_backpack", "botania:gaia_backpack");
        assertEquals(backpacks, ids("data/curios/tags/item/back.json"));
        assertEquals(backpacks, ids("data/accessories/tags/item/back.json"));
    }

    @Test
    void languageFilesHoldThePonderTexts() throws IOException {
        Map<String, String> english = new LinkedHashMap<>();
        Map<String, String> spanish = new LinkedHashMap<>();
        // Collects every ponder key with its English and Spanish text, in the order lang() reports
        // them.
        PonderStringsFunctional.lang((key, en, es) -> {
            english.put(key, en);
            spanish.put(key, es);
        });
        JsonObject en = read("assets/botania/lang/en_us.json");
        JsonObject es = read("assets/botania/lang/es_es.json");
        // botania.nei. keys are filtered out because they are not ponder texts. The list compare
        // also requires the file to keep lang()'s order.
        assertEquals(List.copyOf(english.keySet()), en.keySet().stream().filter(key -> !key.startsWith("botania.nei.")).toList());
        // The orechid ratio keeps its %s placeholder for the value filled in at display time.
        assertEquals("1 in %s blocks", en.get("botania.nei.orechid.ratio").getAsString());
        // The Spanish file must hold exactly the ponder keys, in the same order, with no other
        // entries.
        assertEquals(List.copyOf(spanish.keySet()), List.copyOf(es.keySet()));
        english.forEach((key, text) -> assertEquals(text, en.get(key).getAsString()));
        spanish.forEach((key, text) -> assertEquals(text, es.get(key).getAsString()));
        assertEquals("Hacer crecer plantas con la agricarnación", es.get("botania.ponder.functional_flower_agricarnation.header").getAsString());
    }
}
