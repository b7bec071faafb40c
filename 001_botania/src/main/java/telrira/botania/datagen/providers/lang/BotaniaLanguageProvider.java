// Content of the larger mod: Botania's translations; this source holds only the recipe viewers' English texts and the functional flower ponder texts, which it writes in English and Spanish.
package telrira.botania.datagen.providers.lang;

import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

import telrira.botania.client.integration.ponder.PonderStringsFunctional;
import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * Writes {@code assets/botania/lang/en_us.json} and {@code es_es.json}, keys in the order they are
 * given.
 */
public class BotaniaLanguageProvider implements DataProvider {
    /** Key and English text of the recipe viewers' categories and lines. */
    private static final String[] VIEWER_ENGLISH = {
            "botania.nei.petalApothecary", "Petal Apothecary",
            "botania.nei.manaPool", "Mana Infusion",
            "botania.nei.runicAltar", "Runic Altar",
            "botania.nei.runicAltar.consumesRunes", "Consumes its runes",
            "botania.nei.terraPlate", "Terrestrial Agglomeration",
            "botania.nei.elvenTrade", "Elven Trade",
            "botania.nei.brewery", "Botanical Brewery",
            "botania.nei.pureDaisy", "Pure Daisy",
            "botania.nei.orechid", "Orechid",
            "botania.nei.orechid.ratio", "1 in %s blocks",
            "botania.nei.orechidIgnem", "Orechid Ignem",
            "botania.nei.marimorphosis", "Marimorphosis",
            "botania.nei.marimorphosis.biome", "In %s biomes: %s",
            "botania.nei.treeSuffusion", "Tree Suffusion"
    };

    private final PackOutput.PathProvider paths;

    public BotaniaLanguageProvider(PackOutput pack) {
        this.paths = pack.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        JsonObject english = new JsonObject();
        JsonObject spanish = new JsonObject();
        for (int i = 0; i < VIEWER_ENGLISH.length; i += 2) {
            english.addProperty(VIEWER_ENGLISH[i], VIEWER_ENGLISH[i + 1]);
        }
        PonderStringsFunctional.lang((key, en, es) -> {
            english.addProperty(key, en);
            spanish.addProperty(key, es);
        });
        return CompletableFuture.allOf(
                DataProvider.saveStable(cache, english, paths.json(ResourceLocationHelper.prefix("en_us"))),
                DataProvider.saveStable(cache, spanish, paths.json(ResourceLocationHelper.prefix("es_es"))));
    }

    @Override
    public String getName() {
        return "Botania languages";
    }
}
