/*
 * Generates Botania's Thaumaturge-integration files in one of two modes chosen at construction. In
 * asset mode it writes item models and item definitions into the resource pack. Otherwise it
 * writes recipes, recipe advancements and a Thaumaturge item tag into the data pack, plus a
 * separate pack under resourcepacks/thaumaturge_aspects holding a pack.mcmeta and an item aspect
 * data map. JsonFileProvider collects and saves what addFiles produces, and run adds the two extra
 * saves only in data mode. Every recipe and advancement carries a neoforge:mod_loaded condition on
 * thaumaturge; the tag, models and aspect map do not.
 */
package telrira.botania.datagen.providers.integration;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

public class ThaumaturgeDataProvider extends JsonFileProvider {
	/**
	 * GOGGLES is the second ingredient of each helmet recipe and the second criterion item in its
	 * advancement.
	 */
	private static final String GOGGLES = "thaumaturge:goggles_revealing";
	private static final String SCRIBING_TOOLS = "thaumaturge:scribing_tools";
	private static final String INKWELL_TEXTURE = "thaumaturge:item/scribing_tools";
	/**
	 * These are the helmet tiers. Each tier gets a revealing model, item definition, recipe and
	 * advancement, added in this list order.
	 */
	private static final List<String> HELMETS = List.of("manasteel", "elementium", "terrasteel");
	/**
	 * When true, only models are produced; when false, only data-pack files.
	 */
	private final boolean assets;
	private final PackOutput packOutput;

	/**
	 * kind is empty, so each file lands directly under its namespace at the path given by id().
	 * For example, models/item/mana_inkwell goes under botania in the resource pack. The raw
	 * output is kept because the superclass stores only the target folder, while run needs the
	 * output root to place the aspect pack.
	 */
	public ThaumaturgeDataProvider(PackOutput output, boolean assets) {
		super(output, assets ? PackOutput.Target.RESOURCE_PACK : PackOutput.Target.DATA_PACK, "", assets ? "Botania Thaumaturge integration models" : "Botania Thaumaturge integration data");
		this.assets = assets;
		this.packOutput = output;
	}

	@Override
	protected void addFiles(Map<Identifier, JsonObject> files) {
		if (assets) {
			addModels(files);
		} else {
			addRecipes(files);
		}
	}

	@Override
	public CompletableFuture<?> run(CachedOutput cache) {
		// Calling super first runs addFiles and starts its saves. In asset mode nothing more is
		// written.
		CompletableFuture<?> base = super.run(cache);
		if (assets) {
			return base;
		}
		// This path is resolved from the output root rather than a pack target, so the aspect pack
		// sits at output/resourcepacks/thaumaturge_aspects as a pack of its own, with its own
		// pack.mcmeta.
		Path root = packOutput.getOutputFolder().resolve("resourcepacks/thaumaturge_aspects");
		return CompletableFuture.allOf(
				base,
				DataProvider.saveStable(cache, packMeta(), root.resolve("pack.mcmeta")),
				DataProvider.saveStable(cache, aspects(), root.resolve("data/thaumaturge/data_maps/item/base_aspects.json"))
		);
	}

	/**
	 * min_format and max_format are given the same value, so the pack declares a single supported
	 * format.
	 */
	private static JsonObject packMeta() {
		JsonObject pack = new JsonObject();
		pack.addProperty("description", "Botania aspects for Thaumaturge");
		pack.addProperty("min_format", 101);
		pack.addProperty("max_format", 101);
		JsonObject json = new JsonObject();
		json.add("pack", pack);
		return json;
	}

	/**
	 * The helmet models point at Botania textures named after the model. The inkwell instead
	 * reuses Thaumaturge's scribing tools texture.
	 */
	private static void addModels(Map<Identifier, JsonObject> files) {
		for (String tier : HELMETS) {
			itemModel(files, tier + "_helmet_revealing", botania("item/" + tier + "_helmet_revealing"));
		}
		itemModel(files, "mana_inkwell", INKWELL_TEXTURE);
	}

	/**
	 * Writes two files per name: a models/item model with parent item/generated and one layer0
	 * texture, and an items definition pointing at botania:item/<name>. The definition resolves
	 * only because the model is written under that same path, so both ids must stay in step.
	 */
	private static void itemModel(Map<Identifier, JsonObject> files, String name, String texture) {
		JsonObject model = new JsonObject();
		model.addProperty("parent", "minecraft:item/generated");
		JsonObject textures = new JsonObject();
		textures.addProperty("layer0", texture);
		model.add("textures", textures);
		files.put(id("models/item/" + name), model);

		JsonObject itemModel = new JsonObject();
		itemModel.addProperty("type", "minecraft:model");
		itemModel.addProperty("model", botania("item/" + name));
		JsonObject itemDefinition = new JsonObject();
		itemDefinition.add("model", itemModel);
		files.put(id("items/" + name), itemDefinition);
	}

	private static void addRecipes(Map<Identifier, JsonObject> files) {
		for (String tier : HELMETS) {
			String result = tier + "_helmet_revealing";
			// Each helmet recipe uses Botania's helm_revealing type with the plain helmet and the
			// goggles as ingredients. For example, tier elementium yields
			// botania:elementium_helmet_revealing from botania:elementium_helmet plus goggles, and
			// its advancement goes under combat.
			JsonObject recipe = conditioned();
			recipe.addProperty("type", botania("helm_revealing"));
			recipe.addProperty("category", "equipment");
			JsonArray ingredients = new JsonArray();
			ingredients.add(botania(tier + "_helmet"));
			ingredients.add(GOGGLES);
			recipe.add("ingredients", ingredients);
			recipe.add("result", result(botania(result)));
			files.put(id("recipe/" + result), recipe);
			files.put(id("advancement/recipes/combat/" + result), advancement(result, botania(tier + "_helmet"), GOGGLES));
		}

		// This is a second recipe for the terrasteel revealing helmet, upgrading the manasteel
		// revealing helmet. Its id carries an _upgrade suffix so it does not replace the
		// helm_revealing recipe written above for the same result.
		JsonObject upgrade = conditioned();
		upgrade.addProperty("type", botania("armor_upgrade"));
		upgrade.addProperty("category", "equipment");
		JsonObject key = new JsonObject();
		key.addProperty("T", botania("livingwood_twig"));
		// The leading # makes this key a tag reference to botania:terrasteel_ingots.
		key.addProperty("S", "#" + botania("terrasteel_ingots"));
		key.addProperty("R", botania("rune_spring"));
		key.addProperty("A", botania("manasteel_helmet_revealing"));
		upgrade.add("key", key);
		// Reading the grid: twig, spring rune, twig across the top; ingot, manasteel revealing
		// helmet, ingot in the middle; a single centred ingot below, with the spaces left empty.
		JsonArray pattern = new JsonArray();
		pattern.add("TRT");
		pattern.add("SAS");
		pattern.add(" S ");
		upgrade.add("pattern", pattern);
		upgrade.add("result", result(botania("terrasteel_helmet_revealing")));
		files.put(id("recipe/terrasteel_helmet_revealing_upgrade"), upgrade);
		// Passing null as the second item leaves this advancement with only the has_item and
		// has_the_recipe criteria.
		files.put(id("advancement/recipes/combat/terrasteel_helmet_revealing_upgrade"), advancement("terrasteel_helmet_revealing_upgrade", botania("manasteel_helmet_revealing"), null));

		String inkwell = "mana_inkwell";
		JsonObject inkwellRecipe = conditioned();
		inkwellRecipe.addProperty("type", "minecraft:crafting_shapeless");
		inkwellRecipe.addProperty("category", "equipment");
		JsonArray inkwellIngredients = new JsonArray();
		inkwellIngredients.add(SCRIBING_TOOLS);
		inkwellIngredients.add(botania("mana_pearl"));
		inkwellIngredients.add("#" + botania("manasteel_ingots"));
		inkwellIngredients.add(botania("mana_powder"));
		inkwellRecipe.add("ingredients", inkwellIngredients);
		inkwellRecipe.add("result", result(botania(inkwell)));
		files.put(id("recipe/" + inkwell), inkwellRecipe);
		// The inkwell advancement goes under tools rather than combat. Its scribing-tools
		// criterion is still keyed has_goggles, because advancement uses that key for any second
		// item.
		files.put(id("advancement/recipes/tools/" + inkwell), advancement(inkwell, botania("mana_pearl"), SCRIBING_TOOLS));

		// This adds the inkwell to thaumaturge:scribing_tools with required false, so the tag
		// still loads when the entry cannot be resolved.
		JsonObject scribingTag = new JsonObject();
		JsonArray scribingValues = new JsonArray();
		JsonObject inkwellEntry = new JsonObject();
		inkwellEntry.addProperty("id", botania(inkwell));
		inkwellEntry.addProperty("required", false);
		scribingValues.add(inkwellEntry);
		scribingTag.add("values", scribingValues);
		// The thaumaturge namespace is written out here, so this file lands under Thaumaturge's
		// tag folder instead of Botania's.
		files.put(Identifier.fromNamespaceAndPath("thaumaturge", "tags/item/scribing_tools"), scribingTag);
	}

	/**
	 * Builds a recipe advancement under minecraft:recipes/root whose reward unlocks
	 * botania:<recipe>. requirements holds one inner array listing all criterion names, so meeting
	 * any one of them completes it.
	 */
	private static JsonObject advancement(String recipe, String itemA, String itemB) {
		JsonObject json = conditioned();
		json.addProperty("parent", "minecraft:recipes/root");
		JsonObject criteria = new JsonObject();
		JsonArray first = new JsonArray();
		first.add("has_the_recipe");
		// The names in first must match the keys put into criteria, including has_the_recipe,
		// which is added further down.
		first.add("has_item");
		criteria.add("has_item", hasItem(itemA));
		if (itemB != null) {
			criteria.add("has_goggles", hasItem(itemB));
			first.add("has_goggles");
		}
		JsonObject unlocked = new JsonObject();
		JsonObject unlockedConditions = new JsonObject();
		unlockedConditions.addProperty("recipe", botania(recipe));
		unlocked.add("conditions", unlockedConditions);
		unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
		criteria.add("has_the_recipe", unlocked);
		json.add("criteria", criteria);
		JsonArray requirements = new JsonArray();
		requirements.add(first);
		json.add("requirements", requirements);
		JsonObject rewards = new JsonObject();
		JsonArray recipes = new JsonArray();
		recipes.add(botania(recipe));
		rewards.add("recipes", recipes);
		json.add("rewards", rewards);
		return json;
	}

	/**
	 * Builds an inventory_changed criterion with a single item predicate whose items field is the
	 * given id.
	 */
	private static JsonObject hasItem(String item) {
		JsonObject criterion = new JsonObject();
		JsonObject conditions = new JsonObject();
		JsonArray items = new JsonArray();
		JsonObject predicate = new JsonObject();
		predicate.addProperty("items", item);
		items.add(predicate);
		conditions.add("items", items);
		criterion.add("conditions", conditions);
		criterion.addProperty("trigger", "minecraft:inventory_changed");
		return criterion;
	}

	/**
	 * Each key is an item id, or a tag when it starts with #, mapped to "aspect:amount" strings.
	 * The LinkedHashMap keeps this written order in the output.
	 */
	private static JsonObject aspects() {
		Map<String, String[]> aspects = new LinkedHashMap<>();
		aspects.put("botania:mana_powder", new String[] {"praecantatio:5", "potentia:5"});
		aspects.put("botania:mana_pearl", new String[] {"motus:10", "alienis:5", "praecantatio:10"});
		aspects.put("botania:mana_diamond", new String[] {"vitreus:15", "desiderium:10", "praecantatio:10"});
		aspects.put("botania:mana_string", new String[] {"bestia:5", "fabrico:1", "praecantatio:3"});
		aspects.put("#botania:manasteel_ingots", new String[] {"metallum:15", "praecantatio:5"});
		aspects.put("#botania:manasteel_nuggets", new String[] {"metallum:2", "praecantatio:1"});
		aspects.put("#botania:terrasteel_ingots", new String[] {"metallum:15", "terra:10", "praecantatio:10", "victus:5"});
		aspects.put("#botania:terrasteel_nuggets", new String[] {"metallum:2", "terra:1", "praecantatio:1"});
		aspects.put("#botania:elementium_ingots", new String[] {"metallum:15", "permutatio:10", "praecantatio:10"});
		aspects.put("#botania:elementium_nuggets", new String[] {"metallum:2", "permutatio:1", "praecantatio:1"});
		aspects.put("botania:gaia_ingot", new String[] {"metallum:20", "praecantatio:20", "spiritus:10", "terra:10", "victus:10"});
		aspects.put("botania:pixie_dust", new String[] {"volatus:10", "auram:5", "praecantatio:5"});
		aspects.put("botania:dragonstone", new String[] {"vitreus:15", "praecantatio:10", "alienis:5"});
		aspects.put("botania:life_essence", new String[] {"victus:20", "spiritus:5", "praecantatio:5"});
		aspects.put("botania:redstone_root", new String[] {"herba:5", "potentia:5"});
		aspects.put("botania:living_root", new String[] {"herba:5", "praecantatio:5"});
		aspects.put("botania:ender_air_bottle", new String[] {"aer:10", "alienis:5", "vitreus:2"});
		aspects.put("botania:pure_ender_essence", new String[] {"aer:10", "alienis:5", "vitreus:2"});
		aspects.put("botania:diluted_ender_essence", new String[] {"aer:5", "alienis:2", "vitreus:1"});
		aspects.put("botania:pebble", new String[] {"terra:1"});
		aspects.put("botania:livingrock", new String[] {"terra:10", "ordo:3", "praecantatio:3"});
		aspects.put("botania:livingwood_log", new String[] {"herba:20", "victus:5", "praecantatio:3"});
		aspects.put("botania:dreamwood_log", new String[] {"herba:20", "aer:5", "praecantatio:5"});
		aspects.put("#botania:petals", new String[] {"herba:2", "praecantatio:1"});
		aspects.put("#botania:mystical_flowers", new String[] {"herba:5", "victus:2", "praecantatio:2"});
		aspects.put("botania:mana_quartz", new String[] {"vitreus:5", "praecantatio:3"});
		aspects.put("botania:rune_water", new String[] {"aqua:10", "praecantatio:5", "ordo:5"});
		aspects.put("botania:rune_fire", new String[] {"ignis:10", "praecantatio:5", "ordo:5"});
		aspects.put("botania:rune_earth", new String[] {"terra:10", "praecantatio:5", "ordo:5"});
		aspects.put("botania:rune_air", new String[] {"aer:10", "praecantatio:5", "ordo:5"});
		aspects.put("botania:rune_spring", new String[] {"herba:10", "victus:5", "praecantatio:5"});
		aspects.put("botania:rune_summer", new String[] {"lux:10", "ignis:5", "praecantatio:5"});
		aspects.put("botania:rune_autumn", new String[] {"perditio:10", "tenebrae:5", "praecantatio:5"});
		aspects.put("botania:rune_winter", new String[] {"gelum:10", "praecantatio:5", "ordo:5"});
		aspects.put("botania:rune_mana", new String[] {"potentia:10", "praecantatio:10", "ordo:5"});
		aspects.put("botania:rune_lust", new String[] {"desiderium:10", "humanus:5", "praecantatio:5"});
		aspects.put("botania:rune_gluttony", new String[] {"victus:10", "desiderium:5", "praecantatio:5"});
		aspects.put("botania:rune_greed", new String[] {"desiderium:10", "metallum:5", "praecantatio:5"});
		aspects.put("botania:rune_sloth", new String[] {"vacuos:10", "motus:5", "praecantatio:5"});
		aspects.put("botania:rune_wrath", new String[] {"aversio:10", "ignis:5", "praecantatio:5"});
		aspects.put("botania:rune_envy", new String[] {"desiderium:10", "aversio:5", "praecantatio:5"});
		aspects.put("botania:rune_pride", new String[] {"praemunio:10", "spiritus:5", "praecantatio:5"});

		JsonObject values = new JsonObject();
		aspects.forEach((target, list) -> {
			JsonArray entries = new JsonArray();
			for (String entry : list) {
				// For example, "metallum:15" becomes {aspect: "thaumaturge:metallum", amount: 15}.
				// A string without a colon throws ArrayIndexOutOfBoundsException, and a
				// non-numeric amount throws NumberFormatException, failing generation.
				String[] parts = entry.split(":");
				JsonObject aspect = new JsonObject();
				aspect.addProperty("aspect", "thaumaturge:" + parts[0]);
				aspect.addProperty("amount", Integer.parseInt(parts[1]));
				entries.add(aspect);
			}
			values.add(target, entries);
		});
		JsonObject root = new JsonObject();
		root.add("values", values);
		return root;
	}

	/**
	 * Starts an object whose neoforge:conditions array holds one mod_loaded check on thaumaturge.
	 * Callers add their own fields to this same object, so each recipe and advancement carries the
	 * condition.
	 */
	private static JsonObject conditioned() {
		JsonObject json = new JsonObject();
		JsonArray conditions = new JsonArray();
		JsonObject condition = new JsonObject();
		condition.addProperty("type", "neoforge:mod_loaded");
		condition.addProperty("modid", "thaumaturge");
		conditions.add(condition);
		json.add("neoforge:conditions", conditions);
		return json;
	}

	/**
	 * The result holds only an id and no count field.
	 */
	private static JsonObject result(String id) {
		JsonObject json = new JsonObject();
		json.addProperty("id", id);
		return json;
	}

	/**
	 * Returns a plain "botania:" string for JSON values, whereas id() returns an Identifier used
	 * as a map key.
	 */
	private static String botania(String path) {
		return "botania:" + path;
	}

	/**
	 * Every file key built here is in the botania namespace; only the scribing tools tag builds
	 * its own Identifier.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("botania", path);
	}
}
