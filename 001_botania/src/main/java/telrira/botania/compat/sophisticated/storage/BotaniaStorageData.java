/*
 * Builds the generated JSON for the Sophisticated Storage compatibility tiers: client assets
 * (block and item models, blockstates, a chest atlas source), server data (loot tables, recipes,
 * recipe advancements) and block and item tag entries. addAssets and addData each loop over
 * BotaniaStorageTier.values() and put JSON objects into a caller-supplied map, keyed by a botania
 * identifier whose path is the resource path, so a later put with an equal key replaces an earlier
 * one. Every data file starts from conditioned, which attaches NeoForge load conditions tied to
 * the tier's required mod, the Sophisticated mods, the module and the storage toggle. The small
 * builders at the end keep ids and ingredient forms uniform across recipes and advancements.
 */
package telrira.botania.compat.sophisticated.storage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import telrira.botania.compat.sophisticated.SophisticatedOptional;
import telrira.botania.module.ModuleTagSink;

public final class BotaniaStorageData {
    /**
     * Parallel to X_ROTATIONS and Y_ROTATIONS: entry i of each describes the same facing, so all
     * three arrays must keep equal length and order. For example, "down" is index 0 and gets x=180
     * with no y.
     */
    private static final String[] FACINGS = {"down", "east", "north", "south", "up", "west"};
    private static final int[] X_ROTATIONS = {180, 90, 90, 90, 0, 90};
    private static final int[] Y_ROTATIONS = {0, 90, 0, 180, 0, 270};
    /**
     * Suffixes for the four tank models and blockstate parts; tankModel, tankState and addAssets
     * all iterate this array, so adding a form here adds a model file and three multipart entries.
     */
    private static final String[] TANK_FORMS = {"single", "bottom", "middle", "top"};

    /**
     * Selects the extra load condition in conditioned: ANY adds none, ATM adds
     * SophisticatedOptional.modLoaded("sophisticatedatm") and NETHERITE adds
     * SophisticatedOptional.notModLoaded("sophisticatedatm").
     */
    private enum Source { ANY, NETHERITE, ATM }

    private BotaniaStorageData() {}

    /**
     * Writes the client resources for every tier: two barrel models (normal and flat top), barrel
     * item and blockstate, chest item and blockstate, upgrade item model and item definition, four
     * tank models, tank item model, item definition and blockstate. Keys are resource paths
     * without the .json suffix.
     */
    public static void addAssets(Map<Identifier, JsonObject> files) {
        for (BotaniaStorageTier tier : BotaniaStorageTier.values()) {
            var barrel = tier.barrelName();
            files.put(id("models/block/" + barrel), barrelModel(tier, "sophisticatedstorage:block/barrel"));
            files.put(id("models/block/flat/" + barrel), barrelModel(tier, "sophisticatedstorage:block/flat/barrel"));
            files.put(id("items/" + barrel), barrelItem(barrel));
            files.put(id("blockstates/" + barrel), barrelState(barrel));

            files.put(id("items/" + tier.chestName()), chestItem());
            files.put(id("blockstates/" + tier.chestName()), chestState());

            files.put(id("models/item/" + tier.upgradeName()), generated("item/" + tier.upgradeName()));
            files.put(id("items/" + tier.upgradeName()), itemModel(botania("item/" + tier.upgradeName())));

            var tank = tier.tankName();
            for (var form : TANK_FORMS) {
                files.put(id("models/block/" + tank + "_" + form), tankModel(tier, form));
            }
            // The tank's item model simply inherits the "single" form block model.
            files.put(id("models/item/" + tank), parent(botania("block/" + tank + "_single")));
            files.put(id("items/" + tank), tankItem(tank));
            files.put(id("blockstates/" + tank), tankState(tank));
        }

        // One atlas source that pulls every texture under the botania entity/chest directory into
        // the chest atlas, with the "entity/chest/" prefix on the sprite names; the key uses the
        // minecraft namespace, so the file lands at the vanilla atlases/chests path rather than
        // under botania.
        var chest = new JsonObject();
        chest.addProperty("type", "neoforge:namespaced_directory");
        chest.addProperty("namespace", "botania");
        chest.addProperty("source", "entity/chest");
        chest.addProperty("prefix", "entity/chest/");
        var sources = new JsonArray();
        sources.add(chest);
        var atlas = new JsonObject();
        atlas.add("sources", sources);
        files.put(Identifier.withDefaultNamespace("atlases/chests"), atlas);
    }

    /**
     * Writes the server data for every tier: barrel, chest and tank loot tables, the tier upgrade
     * item recipe, the tank recipe and its advancement, then the barrel, chest and double chest
     * upgrade recipes through addUpgrades.
     */
    public static void addData(Map<Identifier, JsonObject> files) {
        for (var tier : BotaniaStorageTier.values()) {
            var barrel = tier.barrelName();
            var chest = tier.chestName();
            files.put(id("loot_table/blocks/" + barrel), loot(tier, barrel));
            files.put(id("loot_table/blocks/" + chest), loot(tier, chest));
            files.put(id("loot_table/blocks/" + tier.tankName()), tankLoot(tier));
            files.put(id("recipe/sophisticated/" + tier.upgradeName()), tierUpgrade(tier));

            // previous() is null only for the first tier; that tier upgrades from Sophisticated
            // Storage's own netherite storage, and later tiers upgrade from the botania blocks of
            // the tier before.
            var previous = tier.previous();
            // For the first tier the tank recipe always starts from
            // sophisticatedstorage:netherite_tank, with no ATM variant, unlike the barrel and
            // chest recipes below.
            var previousTank = previous == null ? "sophisticatedstorage:netherite_tank" :
                    botania(previous.tankName());
            files.put(id("recipe/sophisticated/" + tier.tankName()), tankUpgrade(tier, previousTank));
            files.put(id("advancement/recipes/misc/sophisticated/" + tier.tankName()),
                    advancement(tier, Source.ANY, "sophisticated/" + tier.tankName(), previousTank));

            // The first tier gets two recipe sets: one from netherite storage at the folder root
            // (Source.NETHERITE) and one from sophisticatedatm unobtainium storage under "atm/"
            // (Source.ATM). Their conditions on sophisticatedatm are opposite, and the folder
            // keeps the two sets from overwriting each other in the map.
            if (previous == null) {
                addUpgrades(files, tier, "sophisticatedstorage:netherite_barrel",
                        "sophisticatedstorage:netherite_chest", "", Source.NETHERITE);
                addUpgrades(files, tier, "sophisticatedatm:unobtainium_barrel",
                        "sophisticatedatm:unobtainium_chest", "atm/", Source.ATM);
            } else {
                addUpgrades(files, tier, botania(previous.barrelName()), botania(previous.chestName()),
                        "", Source.ANY);
            }
        }
    }

    /**
     * Puts the barrel, chest and double chest upgrade recipes and their four advancements under
     * recipe/sophisticated/<folder> and advancement/recipes/misc/sophisticated/<folder>. The
     * folder prefix (empty or "atm/") becomes part of the recipe id each advancement unlocks, so
     * recipe and advancement paths must stay built the same way.
     */
    private static void addUpgrades(Map<Identifier, JsonObject> files, BotaniaStorageTier tier, String previousBarrel,
                                     String previousChest, String folder, Source source) {
        var barrel = tier.barrelName();
        var chest = tier.chestName();
        files.put(id("recipe/sophisticated/" + folder + barrel), upgrade(tier, previousBarrel, barrel, source));
        files.put(id("recipe/sophisticated/" + folder + chest), upgrade(tier, previousChest, chest, source));
        files.put(id("recipe/sophisticated/" + folder + "double_" + chest),
                doubleChest(tier, previousChest, chest, source));
        files.put(id("advancement/recipes/misc/sophisticated/" + folder + barrel),
                advancement(tier, source, "sophisticated/" + folder + barrel, previousBarrel));
        files.put(id("advancement/recipes/misc/sophisticated/" + folder + chest),
                advancement(tier, source, "sophisticated/" + folder + chest, previousChest));
        files.put(id("advancement/recipes/misc/sophisticated/" + folder + "double_" + chest),
                advancement(tier, source, "sophisticated/" + folder + "double_" + chest, previousChest));
        // The upgrade-item advancement is filed under the folder but points at the unprefixed
        // recipe id written by addData, and takes previousBarrel as the trigger item; for the
        // first tier this yields two such advancements, one per source.
        files.put(id("advancement/recipes/misc/sophisticated/" + folder + tier.upgradeName()),
                advancement(tier, source, "sophisticated/" + tier.upgradeName(), previousBarrel));
    }

    /**
     * Adds each tier's registered blocks to tool and convention tags: barrels and chests go to the
     * axe tag and to c:barrels or c:chests, tanks go to the pickaxe tag. getOptional skips any
     * tier whose block id is not in the registry.
     */
    public static void addBlockTags(ModuleTagSink<Block> sink) {
        var axe = sink.tag(BlockTags.MINEABLE_WITH_AXE);
        var pickaxe = sink.tag(BlockTags.MINEABLE_WITH_PICKAXE);
        var barrels = sink.tag(TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("c", "barrels")));
        var chests = sink.tag(TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("c", "chests")));
        for (var tier : BotaniaStorageTier.values()) {
            BuiltInRegistries.BLOCK.getOptional(id(tier.barrelName())).ifPresent(axe::addOptional);
            BuiltInRegistries.BLOCK.getOptional(id(tier.chestName())).ifPresent(axe::addOptional);
            BuiltInRegistries.BLOCK.getOptional(id(tier.tankName())).ifPresent(pickaxe::addOptional);
            BuiltInRegistries.BLOCK.getOptional(id(tier.barrelName())).ifPresent(barrels::addOptional);
            BuiltInRegistries.BLOCK.getOptional(id(tier.chestName())).ifPresent(chests::addOptional);
        }
    }

    /**
     * Item counterpart of addBlockTags: barrels and chests go to c:barrels and c:chests, and
     * barrel, chest and tank items all go to sophisticatedstorage:all_storage; unregistered ids
     * are skipped.
     */
    public static void addItemTags(ModuleTagSink<Item> sink) {
        var barrels = sink.tag(ItemTags.create(Identifier.fromNamespaceAndPath("c", "barrels")));
        var chests = sink.tag(ItemTags.create(Identifier.fromNamespaceAndPath("c", "chests")));
        var all = sink.tag(ItemTags.create(Identifier.fromNamespaceAndPath("sophisticatedstorage", "all_storage")));
        for (var tier : BotaniaStorageTier.values()) {
            BuiltInRegistries.ITEM.getOptional(id(tier.barrelName())).ifPresent(barrels::addOptional);
            BuiltInRegistries.ITEM.getOptional(id(tier.chestName())).ifPresent(chests::addOptional);
            BuiltInRegistries.ITEM.getOptional(id(tier.barrelName())).ifPresent(all::addOptional);
            BuiltInRegistries.ITEM.getOptional(id(tier.chestName())).ifPresent(all::addOptional);
            BuiltInRegistries.ITEM.getOptional(id(tier.tankName())).ifPresent(all::addOptional);
        }
    }

    /**
     * Barrel model handled by the sophisticatedstorage:barrel loader; the tier's textures sit
     * under model_parts.tier, and top_trim reuses the tier's _top texture. parent picks the normal
     * or flat-top base model.
     */
    private static JsonObject barrelModel(BotaniaStorageTier tier, String parent) {
        var model = new JsonObject();
        model.addProperty("loader", "sophisticatedstorage:barrel");
        model.addProperty("parent", parent);
        var textures = new JsonObject();
        textures.addProperty("top", botania("block/" + tier.barrelName() + "_top"));
        textures.addProperty("side", botania("block/" + tier.barrelName() + "_side"));
        textures.addProperty("bottom", botania("block/" + tier.barrelName() + "_bottom"));
        textures.addProperty("top_trim", botania("block/" + tier.barrelName() + "_top"));
        var tierPart = new JsonObject();
        tierPart.add("textures", textures);
        var modelParts = new JsonObject();
        modelParts.add("tier", tierPart);
        model.add("model_parts", modelParts);
        return model;
    }

    /**
     * Produces twelve variants, six facings for each flat_top value; a rotation of 0 is left out,
     * so "up" has neither x nor y. Each variant names the flat or normal botania barrel model for
     * the barrel loader.
     */
    private static JsonObject barrelState(String barrel) {
        var variants = new JsonObject();
        for (var flat : new boolean[]{false, true}) {
            for (var index = 0; index < FACINGS.length; index++) {
                var variant = new JsonObject();
                if (X_ROTATIONS[index] != 0) {
                    variant.addProperty("x", X_ROTATIONS[index]);
                }
                if (Y_ROTATIONS[index] != 0) {
                    variant.addProperty("y", Y_ROTATIONS[index]);
                }
                variant.addProperty("type", "sophisticatedstorage:barrel_blockstate_model_loader");
                variant.addProperty("model", botania((flat ? "block/flat/" : "block/") + barrel));
                variants.add("facing=" + FACINGS[index] + ",flat_top=" + flat, variant);
            }
        }
        var state = new JsonObject();
        state.add("variants", variants);
        return state;
    }

    /**
     * Each tank form inherits Sophisticated Storage's netherite tank model of the same form and
     * swaps in the tier barrel's side, top and bottom textures, so tank and barrel of one tier
     * share textures.
     */
    private static JsonObject tankModel(BotaniaStorageTier tier, String form) {
        var model = parent("sophisticatedstorage:block/netherite_tank_" + form);
        var textures = new JsonObject();
        textures.addProperty("tier_side", botania("block/" + tier.barrelName() + "_side"));
        textures.addProperty("tier_top", botania("block/" + tier.barrelName() + "_top"));
        textures.addProperty("tier_bottom", botania("block/" + tier.barrelName() + "_bottom"));
        model.add("textures", textures);
        return model;
    }

    /**
     * Item definition that renders through the sophisticatedstorage:tank special model, with the
     * botania tank item model (the single form) as base.
     */
    private static JsonObject tankItem(String tank) {
        var special = new JsonObject();
        special.addProperty("type", "sophisticatedstorage:tank");
        var model = new JsonObject();
        model.addProperty("type", "minecraft:special");
        model.addProperty("base", botania("item/" + tank));
        model.add("model", special);
        var json = new JsonObject();
        json.add("model", model);
        return json;
    }

    /**
     * Multipart blockstate with twelve parts in three groups of four forms: show_tier=true uses
     * the botania tier model, show_tier=false falls back to the wood tank model, and packed=true
     * adds the packed overlay model.
     */
    private static JsonObject tankState(String tank) {
        var multipart = new JsonArray();
        for (var form : TANK_FORMS) {
            multipart.add(tankPart(Map.of("form", form, "show_tier", "true"),
                    botania("block/" + tank + "_" + form)));
        }
        for (var form : TANK_FORMS) {
            multipart.add(tankPart(Map.of("form", form, "show_tier", "false"),
                    "sophisticatedstorage:block/wood_tank_" + form));
        }
        for (var form : TANK_FORMS) {
            multipart.add(tankPart(Map.of("form", form, "packed", "true"),
                    "sophisticatedstorage:block/tank_packed_" + form));
        }
        var state = new JsonObject();
        state.add("multipart", multipart);
        return state;
    }

    /**
     * Map.of gives no iteration order, so the keys are sorted before being written; this keeps the
     * "when" object's key order the same on every run.
     */
    private static JsonObject tankPart(Map<String, String> when, String model) {
        var condition = new JsonObject();
        when.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> condition.addProperty(entry.getKey(), entry.getValue()));
        var apply = new JsonObject();
        apply.addProperty("model", model);
        var part = new JsonObject();
        part.add("apply", apply);
        part.add("when", condition);
        return part;
    }

    /**
     * One variant that hands every block state of the chest to the
     * sophisticatedstorage:chest_model_loader, so no per-state models are generated for chests.
     */
    private static JsonObject chestState() {
        var variant = new JsonObject();
        variant.addProperty("type", "sophisticatedstorage:chest_model_loader");
        var variants = new JsonObject();
        variants.add("", variant);
        var state = new JsonObject();
        state.add("variants", variants);
        return state;
    }

    /**
     * Barrel item definition choosing between the flat-top and normal block models, tinted through
     * the main and accent tint sources.
     */
    private static JsonObject barrelItem(String barrel) {
        var model = new JsonObject();
        model.addProperty("type", "sophisticatedstorage:barrel");
        model.addProperty("flat_top_model", botania("block/flat/" + barrel));
        model.addProperty("model", botania("block/" + barrel));
        var tints = new JsonArray();
        tints.add(tint("sophisticatedstorage:main"));
        tints.add(tint("sophisticatedstorage:accent"));
        model.add("tints", tints);
        var json = new JsonObject();
        json.add("model", model);
        return json;
    }

    /**
     * The default of -1 has all bits set, read as opaque white, so the texture stays untinted when
     * no colour is available.
     */
    private static JsonObject tint(String type) {
        var json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("default", -1);
        return json;
    }

    /**
     * Every chest tier shares the same special chest renderer and the
     * sophisticatedstorage:item/chest base model; no tier data goes in.
     */
    private static JsonObject chestItem() {
        var special = new JsonObject();
        special.addProperty("type", "sophisticatedstorage:chest");
        var model = new JsonObject();
        model.addProperty("type", "minecraft:special");
        model.addProperty("base", "sophisticatedstorage:item/chest");
        model.add("model", special);
        var json = new JsonObject();
        json.add("model", model);
        return json;
    }

    private static JsonObject itemModel(String model) {
        var reference = new JsonObject();
        reference.addProperty("type", "minecraft:model");
        reference.addProperty("model", model);
        var json = new JsonObject();
        json.add("model", reference);
        return json;
    }

    /**
     * Standard flat item model: the texture path is prefixed with the botania namespace and used
     * as layer0.
     */
    private static JsonObject generated(String texture) {
        var json = parent("minecraft:item/generated");
        var textures = new JsonObject();
        textures.addProperty("layer0", botania(texture));
        json.add("textures", textures);
        return json;
    }

    private static JsonObject parent(String parent) {
        var json = new JsonObject();
        json.addProperty("parent", parent);
        return json;
    }

    /**
     * Block loot table that drops the named block once, copying the custom name component from the
     * block entity and then applying sophisticatedstorage:copy_storage_data. The random sequence
     * is botania:blocks/<name>.
     */
    private static JsonObject loot(BotaniaStorageTier tier, String name) {
        var json = conditioned(tier, Source.ANY);
        json.addProperty("type", "minecraft:block");
        var copyName = new JsonObject();
        copyName.addProperty("function", "minecraft:copy_components");
        var include = new JsonArray();
        include.add("minecraft:custom_name");
        copyName.add("include", include);
        copyName.addProperty("source", "block_entity");
        var copyData = new JsonObject();
        copyData.addProperty("function", "sophisticatedstorage:copy_storage_data");
        var functions = new JsonArray();
        functions.add(copyName);
        functions.add(copyData);
        var entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", botania(name));
        var entries = new JsonArray();
        entries.add(entry);
        var pool = new JsonObject();
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", entries);
        pool.add("functions", functions);
        pool.addProperty("name", "main");
        pool.addProperty("rolls", 1.0);
        var pools = new JsonArray();
        pools.add(pool);
        json.add("pools", pools);
        json.addProperty("random_sequence", botania("blocks/" + name));
        return json;
    }

    /**
     * Tank loot table with the same load conditions, type and random sequence as loot.
     */
    private static JsonObject tankLoot(BotaniaStorageTier tier) {
        var json = conditioned(tier, Source.ANY);
        json.addProperty("type", "minecraft:block");
        json.addProperty("random_sequence", botania("blocks/" + tier.tankName()));
        return json;
    }

    /**
     * Four tier ingots in a plus shape around the previous tank, using the storage tier upgrade
     * recipe type.
     */
    private static JsonObject tankUpgrade(BotaniaStorageTier tier, String previous) {
        var json = conditioned(tier, Source.ANY);
        json.addProperty("type", "sophisticatedstorage:storage_tier_upgrade");
        json.addProperty("category", "misc");
        var pattern = new JsonArray();
        pattern.add(" I ");
        pattern.add("ISI");
        pattern.add(" I ");
        json.add("pattern", pattern);
        var key = new JsonObject();
        key.add("I", ingot(tier));
        key.add("S", item(previous));
        json.add("key", key);
        json.add("result", output(tier.tankName()));
        return json;
    }

    /**
     * Eight tier ingots around the previous barrel or chest; used for both kinds, with result
     * naming the botania block.
     */
    private static JsonObject upgrade(BotaniaStorageTier tier, String previous, String result, Source source) {
        var json = conditioned(tier, source);
        json.addProperty("type", "sophisticatedstorage:storage_tier_upgrade");
        json.addProperty("category", "misc");
        var pattern = new JsonArray();
        pattern.add("III");
        pattern.add("ISI");
        pattern.add("III");
        json.add("pattern", pattern);
        var key = new JsonObject();
        key.add("I", ingot(tier));
        key.add("S", item(previous));
        json.add("key", key);
        json.add("result", output(result));
        return json;
    }

    /**
     * Vanilla shaped recipe: eight tier ingots around a lever make the tier upgrade item.
     */
    private static JsonObject tierUpgrade(BotaniaStorageTier tier) {
        var json = conditioned(tier, Source.ANY);
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", "misc");
        var pattern = new JsonArray();
        pattern.add("III");
        pattern.add("ILI");
        pattern.add("III");
        json.add("pattern", pattern);
        var key = new JsonObject();
        key.add("I", ingot(tier));
        key.add("L", item("minecraft:lever"));
        json.add("key", key);
        json.add("result", output(tier.upgradeName()));
        return json;
    }

    /**
     * Shapeless recipe of the previous chest plus two tier ingots, using the double chest tier
     * upgrade type.
     */
    private static JsonObject doubleChest(BotaniaStorageTier tier, String previous, String result, Source source) {
        var json = conditioned(tier, source);
        json.addProperty("type", "sophisticatedstorage:double_chest_tier_upgrade_shapeless");
        json.addProperty("category", "misc");
        var ingredients = new JsonArray();
        ingredients.add(item(previous));
        ingredients.add(ingot(tier));
        ingredients.add(ingot(tier));
        json.add("ingredients", ingredients);
        json.add("result", output(result));
        return json;
    }

    /**
     * Result stack: one item with the botania id, e.g. output("x") gives
     * {"count":1,"id":"botania:x"}.
     */
    private static JsonObject output(String result) {
        var output = new JsonObject();
        output.addProperty("count", 1);
        output.addProperty("id", botania(result));
        return output;
    }

    /**
     * A tier whose ingotIsTag() is true gets a tag ingredient written as "#" plus the id;
     * otherwise the id is used as a plain item.
     */
    private static JsonElement ingot(BotaniaStorageTier tier) {
        return tier.ingotIsTag() ? tag(tier.ingot()) : item(tier.ingot());
    }

    /**
     * Recipe advancement under minecraft:recipes/root that grants the recipe as a reward.
     * requirements holds one inner array containing both criteria, so unlocking the recipe or
     * holding requiredItem is each enough on its own.
     */
    private static JsonObject advancement(BotaniaStorageTier tier, Source source, String recipe, String requiredItem) {
        var json = conditioned(tier, source);
        json.addProperty("parent", "minecraft:recipes/root");
        var unlockedConditions = new JsonObject();
        unlockedConditions.addProperty("recipe", botania(recipe));
        var unlocked = new JsonObject();
        unlocked.add("conditions", unlockedConditions);
        unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
        var predicate = new JsonObject();
        predicate.addProperty("items", requiredItem);
        var items = new JsonArray();
        items.add(predicate);
        var hasConditions = new JsonObject();
        hasConditions.add("items", items);
        var has = new JsonObject();
        has.add("conditions", hasConditions);
        has.addProperty("trigger", "minecraft:inventory_changed");
        var criteria = new JsonObject();
        criteria.add("has_the_recipe", unlocked);
        criteria.add("has_item", has);
        json.add("criteria", criteria);
        var any = new JsonArray();
        any.add("has_the_recipe");
        any.add("has_item");
        var requirements = new JsonArray();
        requirements.add(any);
        json.add("requirements", requirements);
        var recipes = new JsonArray();
        recipes.add(botania(recipe));
        var rewards = new JsonObject();
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        return json;
    }

    /**
     * Starts every data JSON with neoforge:conditions first. In order: the tier's required-mod
     * condition from SophisticatedOptional, the source condition (none for ANY), sophisticatedcore
     * and sophisticatedstorage loaded, the sophisticated module enabled and
     * StorageEnabledCondition; callers then add their own fields to the returned object.
     */
    private static JsonObject conditioned(BotaniaStorageTier tier, Source source) {
        var json = new JsonObject();
        var conditions = new JsonArray();
        SophisticatedOptional.addTierCondition(conditions, tier.requiredMod());
        if (source == Source.ATM) {
            conditions.add(SophisticatedOptional.modLoaded("sophisticatedatm"));
        } else if (source == Source.NETHERITE) {
            conditions.add(SophisticatedOptional.notModLoaded("sophisticatedatm"));
        }
        conditions.add(condition("neoforge:mod_loaded", "modid", "sophisticatedcore"));
        conditions.add(condition("neoforge:mod_loaded", "modid", "sophisticatedstorage"));
        conditions.add(condition("botania:module_enabled", "module", "sophisticated"));
        var enabled = new JsonObject();
        enabled.addProperty("type", StorageEnabledCondition.ID.toString());
        conditions.add(enabled);
        json.add("neoforge:conditions", conditions);
        return json;
    }

    private static JsonObject condition(String type, String field, String value) {
        var json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty(field, value);
        return json;
    }

    /**
     * Plain item ingredients and ids are bare strings; tag adds the "#" prefix that marks a tag.
     */
    private static JsonElement item(String id) {
        return new JsonPrimitive(id);
    }

    private static JsonElement tag(String id) {
        return new JsonPrimitive("#" + id);
    }

    private static String botania(String path) {
        return "botania:" + path;
    }

    /**
     * Used for map keys and registry lookups, while botania builds the same namespace as a string
     * for JSON values.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
