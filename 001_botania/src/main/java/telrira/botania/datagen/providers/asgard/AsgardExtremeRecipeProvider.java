/*
 * Builds a 9x9 extreme crafting recipe for the Asgardandelion from Avaritia items and derives a
 * Create mechanical crafting recipe from it, both written to the data pack's recipe folder.
 * addFiles assembles the ingredient key and grid and lets
 * CreativeCraftingExtremeRecipeProvider.shapedTable build the JSON. It then stores that JSON and a
 * copy converted by mechanical under separate asg/extreme and asg/mechanical ids.
 */
package telrira.botania.datagen.providers.asgard;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.datagen.providers.creativecrafting.CreativeCraftingExtremeRecipeProvider;
import telrira.botania.datagen.providers.integration.JsonFileProvider;
import telrira.botania.module.asgard.AsgardFlowers;

/**
 * Generates Avaritia extreme crafting table recipes and Create mechanical crafting
 * recipes for Asgard items.
 */
public class AsgardExtremeRecipeProvider extends JsonFileProvider {

    public static final String CREATE = "create";
    public static final String MECHANICAL_CRAFTING = "create:mechanical_crafting";

    public AsgardExtremeRecipeProvider(PackOutput output) {
        super(output, PackOutput.Target.DATA_PACK, "recipe", "Botania Asgard recipes for the Extreme Crafting Table and Mechanical Crafter");
    }

    @Override
    protected void addFiles(Map<Identifier, JsonObject> files) {

        // LinkedHashMap keeps the symbols in insertion order: I, N, U, X.
        var key = new LinkedHashMap<Character, String>();
        key.put('I', "avaritia:infinity_ingot");
        key.put('N', "avaritia:neutron_ingot");
        key.put('U', "avaritia:neutron_nugget");
        key.put('X', "avaritia:infinity_catalyst");

        // Each of the nine rows is nine characters, with spaces as empty slots; the grid uses 20
        // infinity ingots, 1 catalyst, 16 neutron nuggets and 4 neutron ingots to make one flower.
        var extreme = CreativeCraftingExtremeRecipeProvider.shapedTable("asg", key, new String[] {
                "   III   ", "  IIIII  ", "  IIXII  ",
                "  IIIII  ", "   III   ", " UU N UU ",
                "UUUUNUUUU", " UU N UU ", "    N    "
        }, CreativeCraftingExtremeRecipeProvider.result(AsgardFlowers.ASGARDANDELION_ID.toString(), 1));

        files.put(ResourceLocationHelper.prefix("asg/extreme/asgardandelion"), extreme);
        files.put(ResourceLocationHelper.prefix("asg/mechanical/asgardandelion"), mechanical(extreme));
    }

    private static JsonObject mechanical(JsonObject extreme) {
        // Working on a deep copy leaves the stored extreme JSON unchanged while the tier is
        // dropped and the type is overwritten.
        var recipe = extreme.deepCopy();
        recipe.remove("tier");
        recipe.addProperty("type", MECHANICAL_CRAFTING);
        // The extreme recipe must already carry a neoforge:conditions array; the merged array puts
        // the Create mod_loaded check first, then every existing condition, and replaces the
        // original array.
        var conditions = recipe.getAsJsonArray("neoforge:conditions");
        var create = new JsonObject();
        create.addProperty("type", "neoforge:mod_loaded");
        create.addProperty("modid", CREATE);
        var merged = new JsonArray();
        merged.add(create);
        conditions.forEach(merged::add);
        recipe.add("neoforge:conditions", merged);
        recipe.addProperty("accept_mirrored", false);
        recipe.addProperty("category", "misc");
        recipe.addProperty("show_notification", false);
        return recipe;
    }
}
