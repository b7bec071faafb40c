/*
 * Builds the backpack JSON for every tier, not only the active ones, into caller-supplied maps
 * keyed by botania ids whose paths mirror the resource layout. addAssets writes block models, item
 * definitions and blockstates. addData writes loot tables, recipes and their advancements, each
 * wrapped by conditioned so that it loads only when the required mods, the module, the tier
 * requirement and the config switch allow. The first tier gets two recipe and advancement pairs
 * whose opposite sophisticatedatm conditions mean only one of them loads. addBackTags differs from
 * the other two because it reads the live item registry.
 */
package telrira.botania.compat.sophisticated.backpack;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.tags.TagAppender;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;

import telrira.botania.compat.sophisticated.SophisticatedOptional;
import telrira.botania.module.ModuleTagSink;

/**
 * The backpack assets and data generated for the tiers: models, item definitions, blockstates, loot
 * tables, upgrade recipes with their unlock advancements, and the back slot tags.
 */
public final class BotaniaBackpackData {
    /**
     * This is the parent of every tier's block model, so each tier only overrides the clips
     * texture.
     */
    private static final String BASE_MODEL = "sophisticatedbackpacks:block/backpack";
    /**
     * This is the base item of the first tier's upgrade recipe when sophisticatedatm is absent.
     */
    private static final String NETHERITE = "sophisticatedbackpacks:netherite_backpack";

    /** The facings the backpack is placed in, and the y rotation of the model for each. */
    private static final String[] FACINGS = {"east", "north", "south", "west"};
    /**
     * Paired by index with FACINGS: east 90, north 0, south 180, west 270. Both arrays must keep
     * the same length and order.
     */
    private static final int[] ROTATIONS = {90, 0, 180, 270};

    private BotaniaBackpackData() {
    }

    /** What the backpack upgrade recipe, and therefore its advancement, steps up from. */
    private enum Source { ANY, NETHERITE, ATM }

    /** The block models through the Sophisticated Backpacks loader, the item definitions, and the blockstates. */
    public static void addAssets(Map<Identifier, JsonObject> files) {
        for (BotaniaBackpackTier tier : BotaniaBackpackTier.values()) {
            String id = tier.id();

            JsonObject model = new JsonObject();
            model.addProperty("parent", BASE_MODEL);
            model.addProperty("loader", "sophisticatedbackpacks:backpack");
            JsonObject textures = new JsonObject();
            // The texture path is the tier's clips name under botania:block/, so a clips value c
            // gives botania:block/c.
            textures.addProperty("clips", botania("block/" + tier.clips()));
            model.add("textures", textures);
            // Keys are full resource paths, so a tier id t gives botania:models/block/t,
            // botania:items/t and botania:blockstates/t.
            files.put(id("models/block/" + id), model);

            files.put(id("items/" + id), itemDefinition(id));

            JsonObject variants = new JsonObject();
            for (int i = 0; i < FACINGS.length; i++) {
                JsonObject variant = new JsonObject();
                variant.addProperty("type", "sophisticatedbackpacks:backpack_model_loader");
                variant.addProperty("model", botania("block/" + id));
                // North is the unrotated facing, so its variant carries no y entry.
                if (ROTATIONS[i] != 0) {
                    variant.addProperty("y", ROTATIONS[i]);
                }
                variants.add("facing=" + FACINGS[i], variant);
            }
            JsonObject state = new JsonObject();
            state.add("variants", variants);
            files.put(id("blockstates/" + id), state);
        }
    }

    /**
     * This item definition uses the Sophisticated Backpacks backpack model type. Its base is the
     * tier's block model, and its main and accent tint sources default to the BackpackColors
     * values.
     */
    private static JsonObject itemDefinition(String id) {
        JsonObject model = new JsonObject();
        model.addProperty("type", "sophisticatedbackpacks:backpack");
        model.addProperty("base", botania("block/" + id));
        JsonArray tints = new JsonArray();
        tints.add(tint("sophisticatedbackpacks:main", BackpackColors.DEFAULT_MAIN));
        tints.add(tint("sophisticatedbackpacks:accent", BackpackColors.DEFAULT_ACCENT));
        model.add("tints", tints);

        JsonObject json = new JsonObject();
        json.add("model", model);
        return json;
    }

    private static JsonObject tint(String type, int color) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        // The ARGB int is written as a signed number, and 0xFFCC613A has its top bit set, so it
        // appears negative in the JSON.
        json.addProperty("default", color);
        return json;
    }

    /** The loot tables and the backpack upgrade recipes with their recipe unlock advancements. */
    public static void addData(Map<Identifier, JsonObject> files) {
        for (BotaniaBackpackTier tier : BotaniaBackpackTier.values()) {
            String id = tier.id();

            // Every tier gets a loot table, whatever its recipe source.
            files.put(id("loot_table/blocks/" + id), loot(tier));

            // A null previous marks the first tier in the chain.
            if (tier.previous() == null) {
                // The first tier upgrades from the Netherite backpack, or from the ATM one when that mod is loaded.
                files.put(id("recipe/sophisticated/" + id),
                        recipe(tier, NETHERITE, Source.NETHERITE));
                // The advancement name equals the recipe path, so the advancement unlocks
                // botania:sophisticated/<id>.
                files.put(id("advancement/recipes/misc/sophisticated/" + id),
                        advancement(tier, NETHERITE, Source.NETHERITE, id));

                // Both first-tier variants produce the same result. conditioned gives one the
                // condition that sophisticatedatm is loaded and the other its negation, so exactly
                // one loads.
                String atm = "sophisticatedatm:unobtainium_backpack";
                files.put(id("recipe/sophisticated/atm/" + id), recipe(tier, atm, Source.ATM));
                files.put(id("advancement/recipes/misc/sophisticated/atm/" + id),
                        advancement(tier, atm, Source.ATM, "atm/" + id));
            } else {
                // A later tier steps up from the previous tier's backpack. Source.ANY adds no
                // sophisticatedatm condition.
                String previous = botania(tier.previous().id());
                files.put(id("recipe/sophisticated/" + id), recipe(tier, previous, Source.ANY));
                files.put(id("advancement/recipes/misc/sophisticated/" + id),
                        advancement(tier, previous, Source.ANY, id));
            }
        }
    }

    /** Adds the registered backpacks to the Curios and Accessories back slot tags. */
    public static void addBackTags(ModuleTagSink<Item> sink) {
        // Tag ids are built with explicit curios and accessories namespaces, one tag for each back
        // slot system.
        TagAppender<Item, Item> curios = sink.tag(ItemTags.create(
                Identifier.fromNamespaceAndPath("curios", "back")));
        TagAppender<Item, Item> accessories = sink.tag(ItemTags.create(
                Identifier.fromNamespaceAndPath("accessories", "back")));
        for (BotaniaBackpackTier tier : BotaniaBackpackTier.values()) {
            // Only tiers present in the item registry are added, so unregistered tiers are
            // skipped. Each entry is optional, so a missing item does not break the tag.
            BuiltInRegistries.ITEM.getOptional(id(tier.id())).ifPresent(curios::addOptional);
            BuiltInRegistries.ITEM.getOptional(id(tier.id())).ifPresent(accessories::addOptional);
        }
    }

    /**
     * Builds a block loot table with one pool and one roll that drops the tier's own backpack item
     * through the copy_backpack_data function.
     */
    private static JsonObject loot(BotaniaBackpackTier tier) {
        String id = tier.id();

        JsonObject json = conditioned(tier, Source.ANY);
        json.addProperty("type", "minecraft:block");

        JsonObject function = new JsonObject();
        function.addProperty("function", "sophisticatedbackpacks:copy_backpack_data");
        JsonArray functions = new JsonArray();
        functions.add(function);

        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", botania(id));

        JsonArray entries = new JsonArray();
        entries.add(entry);

        JsonObject pool = new JsonObject();
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", entries);
        pool.add("functions", functions);
        pool.addProperty("name", "main");
        pool.addProperty("rolls", 1.0);

        JsonArray pools = new JsonArray();
        pools.add(pool);
        json.add("pools", pools);
        // The random sequence id mirrors the loot table path, for example botania:blocks/t.
        json.addProperty("random_sequence", botania("blocks/" + id));
        return json;
    }

    /** A backpack upgrade with the base backpack in the middle and the tier's ingot on each side. */
    private static JsonObject recipe(BotaniaBackpackTier tier, String base, Source source) {
        // The recipe shares the load conditions of its source, so the ATM and Netherite variants
        // stay mutually exclusive.
        JsonObject json = conditioned(tier, source);
        json.addProperty("type", "sophisticatedbackpacks:backpack_upgrade");
        json.addProperty("category", "misc");

        JsonArray pattern = new JsonArray();
        // The pattern needs four ingots, placed above, below, left and right of the base backpack,
        // with empty corners.
        pattern.add(" I ");
        pattern.add("IBI");
        pattern.add(" I ");
        json.add("pattern", pattern);

        JsonObject key = new JsonObject();
        key.add("B", item(base));
        key.add("I", ingot(tier));
        json.add("key", key);

        JsonObject result = new JsonObject();
        result.addProperty("count", 1);
        result.addProperty("id", botania(tier.id()));
        json.add("result", result);
        return json;
    }

    /**
     * A tag ingredient is written with a leading #, so a tag ingot x becomes "#x" and an item
     * ingot stays "x".
     */
    private static JsonElement ingot(BotaniaBackpackTier tier) {
        return new JsonPrimitive(tier.ingotIsTag() ? "#" + tier.ingot() : tier.ingot());
    }

    /**
     * name is the path after sophisticated/ and is shared by the recipe and the advancement file,
     * so "atm/t" points at botania:sophisticated/atm/t.
     */
    private static JsonObject advancement(BotaniaBackpackTier tier, String base, Source source, String name) {
        String recipe = botania("sophisticated/" + name);

        JsonObject json = conditioned(tier, source);
        json.addProperty("parent", "minecraft:recipes/root");

        JsonObject unlockedConditions = new JsonObject();
        unlockedConditions.addProperty("recipe", recipe);
        JsonObject unlocked = new JsonObject();
        unlocked.add("conditions", unlockedConditions);
        unlocked.addProperty("trigger", "minecraft:recipe_unlocked");

        JsonObject predicate = new JsonObject();
        // This criterion fires once the player holds the base backpack named by the recipe.
        predicate.addProperty("items", base);
        JsonArray predicates = new JsonArray();
        predicates.add(predicate);
        JsonObject hasConditions = new JsonObject();
        hasConditions.add("items", predicates);
        JsonObject has = new JsonObject();
        has.add("conditions", hasConditions);
        has.addProperty("trigger", "minecraft:inventory_changed");

        JsonObject criteria = new JsonObject();
        criteria.add("has_the_recipe", unlocked);
        criteria.add("has_item", has);
        json.add("criteria", criteria);

        // Both criteria sit in a single requirement group, so either one alone grants the
        // advancement.
        JsonArray any = new JsonArray();
        any.add("has_the_recipe");
        any.add("has_item");
        JsonArray requirements = new JsonArray();
        requirements.add(any);
        json.add("requirements", requirements);

        // The reward is the recipe itself, so holding the base backpack teaches the upgrade
        // recipe.
        JsonArray recipes = new JsonArray();
        recipes.add(recipe);
        JsonObject rewards = new JsonObject();
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        return json;
    }

    /**
     * A bare item id string is used as the ingredient form for the base backpack.
     */
    private static JsonElement item(String id) {
        return new JsonPrimitive(id);
    }

    /** A new JSON object carrying the load conditions for the tier and the recipe source. */
    private static JsonObject conditioned(BotaniaBackpackTier tier, Source source) {
        // Each call builds a fresh object and array, so callers can add fields without sharing
        // state.
        JsonObject json = new JsonObject();
        JsonArray conditions = new JsonArray();
        // SophisticatedOptional adds whatever the tier's requiredMod calls for.
        SophisticatedOptional.addTierCondition(conditions, tier.requiredMod());
        // ATM and NETHERITE add complementary sophisticatedatm conditions, while ANY adds neither.
        if (source == Source.ATM) {
            conditions.add(SophisticatedOptional.modLoaded("sophisticatedatm"));
        } else if (source == Source.NETHERITE) {
            conditions.add(SophisticatedOptional.notModLoaded("sophisticatedatm"));
        }
        conditions.add(condition("neoforge:mod_loaded", "modid", "sophisticatedcore"));
        conditions.add(condition("neoforge:mod_loaded", "modid", "sophisticatedbackpacks"));
        conditions.add(condition("botania:module_enabled", "module", "sophisticated"));
        JsonObject enabled = new JsonObject();
        // This is the config gate, tested through BackpacksEnabledCondition and BackpackSwitch.
        enabled.addProperty("type", BackpacksEnabledCondition.ID.toString());
        conditions.add(enabled);
        json.add("neoforge:conditions", conditions);
        return json;
    }

    private static JsonObject condition(String type, String field, String value) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty(field, value);
        return json;
    }

    /**
     * Builds the string form for JSON values, such as botania:block/t.
     */
    private static String botania(String path) {
        return "botania:" + path;
    }

    /**
     * Builds the Identifier form used for map keys and registry lookups.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
