/*
 * Generates the JSON for the Sophisticated compat, either as a resource pack or as a data pack
 * depending on the assets flag. gatherData registers the data-pack instance on the server event
 * and the asset instance on the client event. The asset instance writes an item model and an item
 * definition for each entry of ITEMS, then adds the backpack and storage assets. The data instance
 * writes tags, shaped recipes and recipe-unlock advancements. Every recipe and advancement starts
 * from conditioned(), so it loads only if the sophisticated module is enabled, sophisticatedcore
 * is loaded, and either backpacks or storage is loaded.
 */
package telrira.botania.compat.sophisticated;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.compat.sophisticated.backpack.BotaniaBackpackData;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageData;
import telrira.botania.datagen.providers.integration.JsonFileProvider;

public final class SophisticatedDataProvider extends JsonFileProvider {
	/**
	 * Tag that merges the upgrade bases of both Sophisticated mods, so a single "B" key accepts
	 * either mod's base.
	 */
	private static final String BASES_TAG = "botania:sophisticated_upgrade_bases";
	/**
	 * Tag path that manasteelStack uses as the centre ingredient. It must match the path written
	 * at the netherite tag file below.
	 */
	private static final String NETHERITE_STACKS = "sophisticated_netherite_stack_upgrades";
	/**
	 * Tag path used as the centre of the ATM manasteel variant. It must match the unobtainium tag
	 * file path.
	 */
	private static final String UNOBTAINIUM_STACKS = "sophisticated_unobtainium_stack_upgrades";
	/**
	 * Drives both the asset loop and upgradeTag. Adding a name here gives it a model, an item
	 * definition and membership in both upgrade tags, but no recipe.
	 */
	private static final List<String> ITEMS = List.of(
			"manasteel_stack_upgrade",
			"elementium_stack_upgrade",
			"terrasteel_stack_upgrade",
			"gaia_stack_upgrade",
			"alfsteel_stack_upgrade",
			"mana_pile_upgrade",
			"mana_link_upgrade",
			"runic_altar_upgrade",
			"elven_portal_upgrade",
			"brewery_upgrade",
			"petal_apothecary_upgrade",
			"remote_terra_plate_upgrade"
	);

	/**
	 * Chooses the pack target in the constructor and which branch addFiles takes.
	 */
	private final boolean assets;

	private SophisticatedDataProvider(PackOutput output, boolean assets) {
		super(
				output,
				assets ? PackOutput.Target.RESOURCE_PACK : PackOutput.Target.DATA_PACK,
				"",
				assets ? "Botania Sophisticated models" : "Botania Sophisticated recipes"
		);
		this.assets = assets;
	}

	/**
	 * An event that is neither Server nor Client adds no provider.
	 */
	public static void gatherData(GatherDataEvent evt) {
		PackOutput output = evt.getGenerator().getPackOutput();
		if (evt instanceof GatherDataEvent.Server)
			evt.addProvider(new SophisticatedDataProvider(output, false));
		if (evt instanceof GatherDataEvent.Client)
			evt.addProvider(new SophisticatedDataProvider(output, true));
	}

	@Override
	protected void addFiles(Map<Identifier, JsonObject> files) {
		// The early return keeps tags, recipes and advancements out of the resource pack.
		if (assets) {
			for (String item : ITEMS) {
				JsonObject model = new JsonObject();
				model.addProperty("parent", "minecraft:item/generated");
				JsonObject textures = new JsonObject();
				// The texture path is the same as the item path, so the texture must exist at
				// botania:item/<name>.
				textures.addProperty("layer0", botania("item/" + item));
				model.add("textures", textures);
				files.put(id("models/item/" + item), model);

				// The item definition at items/<name> points at the model written just above.
				JsonObject definition = new JsonObject();
				JsonObject reference = new JsonObject();
				reference.addProperty("type", "minecraft:model");
				reference.addProperty("model", botania("item/" + item));
				definition.add("model", reference);
				files.put(id("items/" + item), definition);
			}

			BotaniaBackpackData.addAssets(files);
			BotaniaStorageData.addAssets(files);
			return;
		}

		// "replace": false merges these entries with other packs' copies of the tag. Each entry is
		// marked not required, so a missing mod does not break tag loading.
		JsonObject bases = new JsonObject();
		bases.addProperty("replace", false);
		JsonArray baseValues = new JsonArray();
		baseValues.add(optionalTagEntry("sophisticatedbackpacks:upgrade_base"));
		baseValues.add(optionalTagEntry("sophisticatedstorage:upgrade_base"));
		bases.add("values", baseValues);
		files.put(id("tags/item/sophisticated_upgrade_bases"), bases);

		BotaniaBackpackData.addData(files);
		BotaniaStorageData.addData(files);

		// Writes into the other mods' own namespaces so every ITEMS id joins their upgrade tags.
		// upgradeTag() is called once per file, so the two files get separate objects.
		files.put(
				Identifier.fromNamespaceAndPath("sophisticatedbackpacks", "tags/item/upgrade"),
				upgradeTag()
		);
		files.put(
				Identifier.fromNamespaceAndPath("sophisticatedstorage", "tags/item/upgrade"),
				upgradeTag()
		);

		// Gathers the backpack tier-4 and storage tier-5 stack upgrades under one Botania tag.
		files.put(
				id("tags/item/sophisticated_netherite_stack_upgrades"),
				optionalTag(
						"sophisticatedbackpacks:stack_upgrade_tier_4",
						"sophisticatedstorage:stack_upgrade_tier_5"
				)
		);
		files.put(
				id("tags/item/sophisticated_unobtainium_stack_upgrades"),
				optionalTag(
						"sophisticatedatm:unobtainium_stack_upgrade",
						"sophisticatedatm:unobtainium_storage_stack_upgrade"
				)
		);

		// Writes two manasteel recipes with the same output. The plain one sits at
		// recipe/sophisticated/manasteel_stack_upgrade and the ATM one at
		// recipe/sophisticated/atm/manasteel_stack_upgrade. Their mod conditions are opposites, so
		// only one of them loads.
		manasteelStack(files, "", NETHERITE_STACKS, false);
		manasteelStack(files, "atm/", UNOBTAINIUM_STACKS, true);
		// The tiers form a chain: each recipe's centre is the previous upgrade, and its
		// advancement triggers on holding that upgrade.
		stack(
				files,
				"elementium_stack_upgrade",
				tag("botania:elementium_ingots"),
				item(botania("manasteel_stack_upgrade")),
				botania("manasteel_stack_upgrade")
		);
		stack(
				files,
				"terrasteel_stack_upgrade",
				tag("botania:terrasteel_ingots"),
				item(botania("elementium_stack_upgrade")),
				botania("elementium_stack_upgrade")
		);
		stack(
				files,
				"gaia_stack_upgrade",
				item(botania("gaia_ingot")),
				item(botania("terrasteel_stack_upgrade")),
				botania("terrasteel_stack_upgrade")
		);
		// The only tier with an extra required mod, because its ring ingredient is
		// masterfulbotany's alfsteel ingot.
		stack(
				files,
				"alfsteel_stack_upgrade",
				item("masterfulbotany:alfsteel_ingot"),
				item(botania("gaia_stack_upgrade")),
				botania("gaia_stack_upgrade"),
				"masterfulbotany"
		);

		// With pattern XFX/DBD/XFX, bifrost panes fill the four corners, fabulous pools sit at top
		// and bottom centre, mana diamonds sit left and right, and the upgrade base sits in the
		// middle.
		JsonObject pile = recipe("mana_pile_upgrade", "XFX", "DBD", "XFX");
		JsonObject pileKey = new JsonObject();
		pileKey.add("X", item(botania("bifrost_pane")));
		pileKey.add("F", item(botania("fabulous_pool")));
		pileKey.add("D", tag("botania:mana_diamond_gems"));
		pileKey.add("B", tag(BASES_TAG));
		pile.add("key", pileKey);
		files.put(id("recipe/sophisticated/mana_pile_upgrade"), pile);
		files.put(
				id("advancement/recipes/misc/sophisticated/mana_pile_upgrade"),
				advancement("sophisticated/mana_pile_upgrade", botania("fabulous_pool"))
		);

		JsonObject link = recipe("mana_link_upgrade", "PRP", "EBE", "PRP");
		JsonObject linkKey = new JsonObject();
		linkKey.add("P", item(botania("pixie_dust")));
		linkKey.add("R", item(botania("rune_mana")));
		linkKey.add("E", tag("botania:elementium_ingots"));
		linkKey.add("B", tag(BASES_TAG));
		link.add("key", linkKey);
		files.put(id("recipe/sophisticated/mana_link_upgrade"), link);
		files.put(
				id("advancement/recipes/misc/sophisticated/mana_link_upgrade"),
				advancement("sophisticated/mana_link_upgrade", botania("rune_mana"))
		);

		// Needs both the pile and link upgrades as ingredients, so those recipes are
		// prerequisites.
		JsonObject altar = recipe("runic_altar_upgrade", "DCD", "LBK", "DRD");
		JsonObject altarKey = new JsonObject();
		altarKey.add("D", tag("botania:mana_diamond_gems"));
		altarKey.add("C", item("minecraft:crafting_table"));
		altarKey.add("L", item(botania("mana_pile_upgrade")));
		altarKey.add("K", item(botania("mana_link_upgrade")));
		altarKey.add("R", item(botania("runic_altar")));
		altarKey.add("B", tag(BASES_TAG));
		altar.add("key", altarKey);
		files.put(id("recipe/sophisticated/runic_altar_upgrade"), altar);
		files.put(
				id("advancement/recipes/misc/sophisticated/runic_altar_upgrade"),
				advancement("sophisticated/runic_altar_upgrade", botania("runic_altar"))
		);

		JsonObject portal = recipe("elven_portal_upgrade", "DGD", "EBE", "DAD");
		JsonObject portalKey = new JsonObject();
		portalKey.add("D", tag("botania:dragonstone_gems"));
		portalKey.add("G", item(botania("glimmering_livingwood_log")));
		portalKey.add("A", item(botania("alfheim_portal")));
		portalKey.add("E", tag("botania:elementium_ingots"));
		portalKey.add("B", tag(BASES_TAG));
		portal.add("key", portalKey);
		files.put(id("recipe/sophisticated/elven_portal_upgrade"), portal);
		files.put(
				id("advancement/recipes/misc/sophisticated/elven_portal_upgrade"),
				advancement("sophisticated/elven_portal_upgrade", "#botania:dragonstone_gems")
		);

		JsonObject brewery = recipe("brewery_upgrade", "DAD", "LBL", "DWD");
		JsonObject breweryKey = new JsonObject();
		breweryKey.add("D", tag("botania:mana_diamond_gems"));
		breweryKey.add("A", item(botania("apothecary_default")));
		breweryKey.add("L", item(botania("mana_pile_upgrade")));
		breweryKey.add("W", item(botania("brewery")));
		breweryKey.add("B", tag(BASES_TAG));
		brewery.add("key", breweryKey);
		files.put(id("recipe/sophisticated/brewery_upgrade"), brewery);
		files.put(
				id("advancement/recipes/misc/sophisticated/brewery_upgrade"),
				advancement("sophisticated/brewery_upgrade", botania("brewery"))
		);

		JsonObject apothecary = recipe("petal_apothecary_upgrade", "VUV", "SBS", "VAV");
		JsonObject apothecaryKey = new JsonObject();
		apothecaryKey.add("V", item(botania("vial")));
		apothecaryKey.add("U", item("minecraft:water_bucket"));
		apothecaryKey.add("S", item(botania("grass_seeds")));
		apothecaryKey.add("A", item(botania("apothecary_default")));
		apothecaryKey.add("B", tag(BASES_TAG));
		apothecary.add("key", apothecaryKey);
		files.put(id("recipe/sophisticated/petal_apothecary_upgrade"), apothecary);
		files.put(
				id("advancement/recipes/misc/sophisticated/petal_apothecary_upgrade"),
				advancement("sophisticated/petal_apothecary_upgrade", botania("apothecary_default"))
		);

		// Unlike the other upgrades, this recipe has no base key: the terrasteel block takes the
		// centre and F appears twice.
		JsonObject terra = recipe("remote_terra_plate_upgrade", "WMF", "DTD", "FPA");
		JsonObject terraKey = new JsonObject();
		terraKey.add("W", item(botania("rune_water")));
		terraKey.add("M", item(botania("rune_mana")));
		terraKey.add("F", item(botania("rune_fire")));
		terraKey.add("A", item(botania("rune_air")));
		terraKey.add("D", tag("botania:mana_diamond_gems"));
		terraKey.add("T", item(botania("terrasteel_block")));
		terraKey.add("P", item(botania("terra_plate")));
		terra.add("key", terraKey);
		files.put(id("recipe/sophisticated/remote_terra_plate_upgrade"), terra);
		files.put(
				id("advancement/recipes/misc/sophisticated/remote_terra_plate_upgrade"),
				advancement("sophisticated/remote_terra_plate_upgrade", botania("terra_plate"))
		);
	}

	/**
	 * Starts from recipe(), whose conditions array holds the single neoforge:and entry. It appends
	 * the ATM condition as a second entry, and does the same for the advancement so both load or
	 * skip together.
	 */
	private static void manasteelStack(
			Map<Identifier, JsonObject> files,
			String folder,
			String centerTag,
			boolean atm
	) {
		String name = "manasteel_stack_upgrade";
		JsonObject json = recipe(name, "III", "ICI", "III");
		// getAsJsonArray returns the array already inside json, so adding to it changes the recipe
		// in place.
		JsonArray conditions = json.getAsJsonArray("neoforge:conditions");
		conditions.add(
				atm
						? SophisticatedOptional.modLoaded("sophisticatedatm")
						: SophisticatedOptional.notModLoaded("sophisticatedatm")
		);

		JsonObject key = new JsonObject();
		key.add("I", tag("botania:manasteel_ingots"));
		// centerTag is given without a namespace; "botania:" is prefixed here.
		key.add("C", tag("botania:" + centerTag));
		json.add("key", key);
		files.put(id("recipe/sophisticated/" + folder + name), json);

		JsonObject advancement = advancement(
				"sophisticated/" + folder + name,
				"#botania:manasteel_ingots"
		);
		advancement.getAsJsonArray("neoforge:conditions").add(
				atm
						? SophisticatedOptional.modLoaded("sophisticatedatm")
						: SophisticatedOptional.notModLoaded("sophisticatedatm")
		);
		files.put(
				id("advancement/recipes/misc/sophisticated/" + folder + name),
				advancement
		);
	}

	/**
	 * Builds a non-replacing tag whose entries are all optional, in the order passed.
	 */
	private static JsonObject optionalTag(String... values) {
		JsonObject tag = new JsonObject();
		tag.addProperty("replace", false);
		JsonArray entries = new JsonArray();
		for (String value : values)
			entries.add(optionalTagEntry(value));
		tag.add("values", entries);
		return tag;
	}

	private static JsonObject upgradeTag() {
		JsonObject tag = new JsonObject();
		tag.addProperty("replace", false);
		JsonArray entries = new JsonArray();
		for (String item : ITEMS)
			entries.add(optionalTagEntry(botania(item)));
		tag.add("values", entries);
		return tag;
	}

	private static void stack(
			Map<Identifier, JsonObject> files,
			String name,
			JsonElement ring,
			JsonElement center,
			String trigger
	) {
		// Passes null as requiredMod. How a null mod is handled is up to
		// SophisticatedOptional.addTierCondition.
		stack(files, name, ring, center, trigger, null);
	}

	private static void stack(
			Map<Identifier, JsonObject> files,
			String name,
			JsonElement ring,
			JsonElement center,
			String trigger,
			String requiredMod
	) {
		// The ring ingredient fills all eight outer cells around the centre.
		JsonObject json = recipe(name, "III", "ICI", "III");
		requireMod(json, requiredMod);
		JsonObject key = new JsonObject();
		key.add("I", ring);
		key.add("C", center);
		json.add("key", key);
		files.put(id("recipe/sophisticated/" + name), json);

		JsonObject advancement = advancement("sophisticated/" + name, trigger);
		requireMod(advancement, requiredMod);
		files.put(
				id("advancement/recipes/misc/sophisticated/" + name),
				advancement
		);
	}

	/**
	 * Adds to the conditions array created by conditioned(), so it must be called on JSON built by
	 * recipe() or advancement().
	 */
	private static void requireMod(JsonObject json, String modId) {
		SophisticatedOptional.addTierCondition(json.getAsJsonArray("neoforge:conditions"), modId);
	}

	/**
	 * Returns a shaped recipe with conditions, pattern and a result of one botania:<name>, but no
	 * "key". Every caller must add a key before storing it.
	 */
	private static JsonObject recipe(
			String name,
			String top,
			String middle,
			String bottom
	) {
		JsonObject json = conditioned();
		json.addProperty("type", "minecraft:crafting_shaped");
		json.addProperty("category", "misc");
		JsonArray pattern = new JsonArray();
		pattern.add(top);
		pattern.add(middle);
		pattern.add(bottom);
		json.add("pattern", pattern);

		JsonObject result = new JsonObject();
		result.addProperty("count", 1);
		result.addProperty("id", botania(name));
		json.add("result", result);
		return json;
	}

	/**
	 * The recipe argument is a path such as "sophisticated/brewery_upgrade". It becomes the unlock
	 * check and the reward, both as botania:<path>. itemTag may be an item id or a "#"-prefixed
	 * tag.
	 */
	private static JsonObject advancement(String recipe, String itemTag) {
		JsonObject json = conditioned();
		json.addProperty("parent", "minecraft:recipes/root");

		JsonObject criteria = new JsonObject();
		JsonObject unlocked = new JsonObject();
		JsonObject unlockedConditions = new JsonObject();
		unlockedConditions.addProperty("recipe", botania(recipe));
		unlocked.add("conditions", unlockedConditions);
		unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
		criteria.add("has_the_recipe", unlocked);

		JsonObject has = new JsonObject();
		JsonObject hasConditions = new JsonObject();
		JsonArray items = new JsonArray();
		JsonObject predicate = new JsonObject();
		predicate.addProperty("items", itemTag);
		items.add(predicate);
		hasConditions.add("items", items);
		has.add("conditions", hasConditions);
		has.addProperty("trigger", "minecraft:inventory_changed");
		criteria.add("has_item", has);
		json.add("criteria", criteria);

		// Both criteria sit in one inner array, so either one on its own completes the
		// advancement.
		JsonArray any = new JsonArray();
		any.add("has_the_recipe");
		any.add("has_item");
		JsonArray requirements = new JsonArray();
		requirements.add(any);
		json.add("requirements", requirements);

		JsonObject rewards = new JsonObject();
		JsonArray recipes = new JsonArray();
		recipes.add(botania(recipe));
		rewards.add("recipes", recipes);
		json.add("rewards", rewards);
		return json;
	}

	/**
	 * Builds a conditions list with a single neoforge:and. It requires the sophisticated module,
	 * sophisticatedcore, and at least one of backpacks or storage.
	 */
	private static JsonObject conditioned() {
		JsonObject json = new JsonObject();
		JsonArray conditions = new JsonArray();

		JsonObject and = new JsonObject();
		and.addProperty("type", "neoforge:and");
		JsonArray values = new JsonArray();

		JsonObject module = new JsonObject();
		module.addProperty("type", "botania:module_enabled");
		module.addProperty("module", "sophisticated");
		values.add(module);

		values.add(modLoaded("sophisticatedcore"));

		JsonObject or = new JsonObject();
		or.addProperty("type", "neoforge:or");
		JsonArray orValues = new JsonArray();
		orValues.add(modLoaded("sophisticatedbackpacks"));
		orValues.add(modLoaded("sophisticatedstorage"));
		or.add("values", orValues);
		values.add(or);

		and.add("values", values);
		conditions.add(and);
		json.add("neoforge:conditions", conditions);
		return json;
	}

	private static JsonObject modLoaded(String modId) {
		JsonObject condition = new JsonObject();
		condition.addProperty("type", "neoforge:mod_loaded");
		condition.addProperty("modid", modId);
		return condition;
	}

	private static JsonObject optionalTagEntry(String id) {
		JsonObject entry = new JsonObject();
		entry.addProperty("id", id);
		entry.addProperty("required", false);
		return entry;
	}

	private static JsonElement item(String id) {
		return new JsonPrimitive(id);
	}

	/**
	 * The "#" prefix marks the string as a tag reference rather than an item id.
	 */
	private static JsonElement tag(String id) {
		return new JsonPrimitive("#" + id);
	}

	private static String botania(String path) {
		return "botania:" + path;
	}

	/**
	 * All generated file ids use the botania namespace. Only the upgrade tags above are written
	 * under the other mods' namespaces.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("botania", path);
	}
}
