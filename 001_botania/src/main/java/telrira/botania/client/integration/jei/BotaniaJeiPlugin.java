/*
 * Registers the mod with JEI under the uid botania:main. JEI calls each override during its
 * startup. The category step adds one category per station recipe type, and the subtype, catalyst
 * and transfer steps are passed on to SophisticatedJei.
 */
package telrira.botania.client.integration.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.Identifier;

import telrira.botania.compat.sophisticated.jei.SophisticatedJei;

/**
 * The mod's JEI plugin: its station categories and the Sophisticated compat's subtypes, catalysts and transfers
 * (each of which checks the compat itself).
 */
@JeiPlugin
public class BotaniaJeiPlugin implements IModPlugin {
    @Override
    public Identifier getPluginUid() {
        // JEI keys the plugin by this uid, so it has to stay stable and unique among plugins.
        return Identifier.fromNamespaceAndPath("botania", "main");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        SophisticatedJei.registerSubtypes(registration);
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Adds six categories, one per station. Each category's setRecipe lays out input slots
        // only.
        registration.addRecipeCategories(new ManaPoolRecipeCategory(), new RunicAltarRecipeCategory(), new ElvenTradeRecipeCategory(),
                new BreweryRecipeCategory(), new PetalApothecaryRecipeCategory(), new TerrestrialAgglomerationRecipeCategory());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        SophisticatedJei.registerCatalysts(registration);
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        SophisticatedJei.registerTransfers(registration);
    }
}
