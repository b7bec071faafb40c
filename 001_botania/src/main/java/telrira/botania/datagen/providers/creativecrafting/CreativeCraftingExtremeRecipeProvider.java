// Content of the larger mod: the Creative Crafting module's Extreme Crafting Table recipes, which this source does not hold; it writes none and lends its recipe builders to the other modules.
package telrira.botania.datagen.providers.creativecrafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

import telrira.botania.datagen.providers.integration.JsonFileProvider;

public class CreativeCraftingExtremeRecipeProvider extends JsonFileProvider {
    public static final String AVARITIA = "avaritia";
    public static final String SHAPED_TABLE = "avaritia:shaped_table";

    public CreativeCraftingExtremeRecipeProvider(PackOutput output) {
        super(output, PackOutput.Target.DATA_PACK, "recipe", "Botania Creative Crafting recipes for the Extreme Crafting Table");
    }

    @Override
    protected void addFiles(Map<Identifier, JsonObject> files) {
    }

    /**
     * A shaped Extreme Crafting Table recipe in the given group. The tier is the table size the
     * pattern needs: 3 rows give tier 1, 5 give 2, 7 give 3 and 9 give 4. It loads only with
     * Avaritia present.
     */
    public static JsonObject shapedTable(String group, Map<Character, String> key, String[] pattern, JsonObject result) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", SHAPED_TABLE);
        recipe.addProperty("group", group);
        recipe.addProperty("tier", (pattern.length - 1) / 2);
        JsonObject keys = new JsonObject();
        key.forEach((symbol, item) -> keys.addProperty(String.valueOf(symbol), item));
        recipe.add("key", keys);
        JsonArray rows = new JsonArray();
        for (String row : pattern) {
            rows.add(row);
        }
        recipe.add("pattern", rows);
        recipe.add("result", result);
        JsonObject avaritia = new JsonObject();
        avaritia.addProperty("type", "neoforge:mod_loaded");
        avaritia.addProperty("modid", AVARITIA);
        JsonArray conditions = new JsonArray();
        conditions.add(avaritia);
        recipe.add("neoforge:conditions", conditions);
        return recipe;
    }

    public static JsonObject result(String id, int count) {
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("count", count);
        return result;
    }
}
