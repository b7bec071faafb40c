/*
 * Answers whether optional add-on mods are loaded and builds the JSON load conditions used to gate
 * generated data on them. The conditions use the neoforge:mod_loaded type, wrapped in neoforge:not
 * for the negated form.
 */
package telrira.botania.compat.sophisticated;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.LoadingModList;

/**
 * Optional add-ons.
 */
public final class SophisticatedOptional {

    /**
     * The mod ids are passed to isLoaded. The strings in "namespace:path" form name items that
     * belong to those add-ons.
     */
    public static final String ATM_TIERS = "sophisticatedatm";
    public static final String MASTERFUL_BOTANY = "masterfulbotany";

    public static final String ATM_UNOBTAINIUM_BACKPACK = "sophisticatedatm:unobtainium_backpack";
    public static final String ATM_UNOBTAINIUM_BARREL = "sophisticatedatm:unobtainium_barrel";
    public static final String ATM_UNOBTAINIUM_CHEST = "sophisticatedatm:unobtainium_chest";

    public static final String ALFSTEEL_INGOT = "masterfulbotany:alfsteel_ingot";

    private SophisticatedOptional() {
    }

    public static boolean storageAvailable() {
        // Prefer the loading mod list, which is available before ModList is.
        var loadingModList = LoadingModList.get();
        // The loading mod list is checked first. ModList is used only when the loading list is
        // null.
        if (loadingModList != null) {
            return loadingModList.getModFileById(SophisticatedModule.STORAGE) != null;
        }
        return isLoaded(SophisticatedModule.STORAGE);
    }

    public static boolean isLoaded(String modId) {
        // A null id counts as loaded, which matches addTierCondition, where a null mod means a
        // tier with no gate.
        if (modId == null) return true;
        ModList list = ModList.get();
        // The answer is false while ModList.get() is still null.
        return list != null && list.isLoaded(modId);
    }

    public static boolean atmTiers() {
        return isLoaded(ATM_TIERS);
    }

    public static JsonObject modLoaded(String modId) {
        JsonObject condition = new JsonObject();
        condition.addProperty("type", "neoforge:mod_loaded");
        condition.addProperty("modid", modId);
        return condition;
    }

    public static JsonObject notModLoaded(String modId) {
        JsonObject condition = new JsonObject();
        condition.addProperty("type", "neoforge:not");
        // For example, notModLoaded("sophisticatedatm") gives
        // {"type":"neoforge:not","value":{"type":"neoforge:mod_loaded","modid":"sophisticatedatm"}}.
        condition.add("value", modLoaded(modId));
        return condition;
    }

    // adds this tier's condition when it's gated behind an external mod, else nothing (always-on)
    public static void addTierCondition(JsonArray conditions, String requiredMod) {
        if (requiredMod != null) conditions.add(modLoaded(requiredMod));
    }
}
