/*
 * Registers the mod's data generators in two phases. gatherServerData queues data-pack output:
 * registry entries, loot, tags, recipes, advancements and integration data. gatherClientData
 * queues resource-pack output: models, blockstates, sounds, particles, language and atlases. On
 * the server side a DatapackRegistryProvider is added first, and the lookup future it exposes,
 * rather than the event's own, is handed to every later server provider. Tag providers are chained
 * through their contentsGetter futures, and both phases end by passing the event to
 * BotaniaModules.gatherData.
 */
package telrira.botania.datagen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.datagen.providers.BotaniaAtlasProvider;
import telrira.botania.datagen.providers.ComponentBindingProvider;
import telrira.botania.datagen.providers.DatapackRegistryProvider;
import telrira.botania.datagen.providers.LooniumStructureConfigurationProvider;
import telrira.botania.datagen.providers.advancements.AdvancementProvider;
import telrira.botania.datagen.providers.integration.CuriosSlotProvider;
import telrira.botania.datagen.providers.integration.PatchouliBookProvider;
import telrira.botania.datagen.providers.integration.ThaumaturgeDataProvider;
import telrira.botania.datagen.providers.lang.BotaniaLanguageProvider;
import telrira.botania.datagen.providers.loot.BotaniaLootTableProvider;
import telrira.botania.datagen.providers.models.BlockShapeModelProvider;
import telrira.botania.datagen.providers.models.BlockstateProvider;
import telrira.botania.datagen.providers.models.CustomItemModelProvider;
import telrira.botania.datagen.providers.models.FloatingFlowerModelProvider;
import telrira.botania.datagen.providers.models.ItemModelProvider;
import telrira.botania.datagen.providers.models.PottedPlantModelProvider;
import telrira.botania.datagen.providers.particles.BotaniaParticleDescriptionProvider;
import telrira.botania.datagen.providers.recipes.BrewProvider;
import telrira.botania.datagen.providers.recipes.ConventionRecipeProvider;
import telrira.botania.datagen.providers.recipes.CraftingRecipeProvider;
import telrira.botania.datagen.providers.recipes.ElvenTradeProvider;
import telrira.botania.datagen.providers.recipes.ManaInfusionProvider;
import telrira.botania.datagen.providers.recipes.OrechidProvider;
import telrira.botania.datagen.providers.recipes.PetalApothecaryProvider;
import telrira.botania.datagen.providers.recipes.PureDaisyProvider;
import telrira.botania.datagen.providers.recipes.RunicAltarProvider;
import telrira.botania.datagen.providers.recipes.SmeltingProvider;
import telrira.botania.datagen.providers.recipes.StonecuttingProvider;
import telrira.botania.datagen.providers.recipes.TerrestrialAgglomerationProvider;
import telrira.botania.datagen.providers.sounds.BotaniaSoundDefinitionsProvider;
import telrira.botania.datagen.providers.tags.BannerPatternTagsProvider;
import telrira.botania.datagen.providers.tags.BiomeTagProvider;
import telrira.botania.datagen.providers.tags.BlockTagProvider;
import telrira.botania.datagen.providers.tags.ConventionBlockTagProvider;
import telrira.botania.datagen.providers.tags.ConventionItemTagProvider;
import telrira.botania.datagen.providers.tags.DamageTypeTagProvider;
import telrira.botania.datagen.providers.tags.EntityTagProvider;
import telrira.botania.datagen.providers.tags.ItemTagProvider;
import telrira.botania.module.BotaniaModules;

@EventBusSubscriber(modid = "botania")
public class BotaniaDatagen {

    @SubscribeEvent
    public static void gatherServerData(GatherDataEvent.Server evt) {
        var pack = evt.getGenerator().getPackOutput();

        // addProvider returns the provider it was given, which is how the lookup can be read back
        // from it on the next line, so this provider has to be created before anything that uses
        // lookup.
        var datapacks = evt.addProvider(new DatapackRegistryProvider(pack, evt.getLookupProvider()));
        var lookup = datapacks.getRegistryProvider();

        evt.addProvider(new ComponentBindingProvider(lookup));
        evt.addProvider(new BotaniaLootTableProvider(pack, lookup));
        evt.addProvider(new LooniumStructureConfigurationProvider(pack, lookup));

        // Block tags are created before item tags because the item tag provider takes their
        // contentsGetter as an input.
        var blockTags = evt.addProvider(new BlockTagProvider(pack, lookup));
        var itemTags = evt.addProvider(new ItemTagProvider(pack, lookup, blockTags.contentsGetter()));
        evt.addProvider(new EntityTagProvider(pack, lookup));
        evt.addProvider(new BannerPatternTagsProvider(pack, lookup));
        evt.addProvider(new BiomeTagProvider(pack, lookup));
        evt.addProvider(new DamageTypeTagProvider(pack, lookup));
        // Convention block tags also build on the Botania block tags, and the convention item tag
        // provider takes both the Botania item tag getter and the convention block tag getter, so
        // these four are declared in dependency order.
        var conventionBlockTags = evt.addProvider(new ConventionBlockTagProvider(pack, lookup, blockTags.contentsGetter()));
        evt.addProvider(new ConventionItemTagProvider(pack, lookup, itemTags.contentsGetter(), conventionBlockTags.contentsGetter()));

        // Each recipe provider receives the same pack output and shared lookup, and no values pass
        // between them here, so their order carries no data.
        evt.addProvider(new StonecuttingProvider(pack, lookup));
        evt.addProvider(new CraftingRecipeProvider(pack, lookup));
        evt.addProvider(new ConventionRecipeProvider(pack, lookup));
        evt.addProvider(new SmeltingProvider(pack, lookup));
        evt.addProvider(new ElvenTradeProvider(pack, lookup));
        evt.addProvider(new ManaInfusionProvider(pack, lookup));
        evt.addProvider(new PureDaisyProvider(pack, lookup));
        evt.addProvider(new BrewProvider(pack, lookup));
        evt.addProvider(new PetalApothecaryProvider(pack, lookup));
        evt.addProvider(new RunicAltarProvider(pack, lookup));
        evt.addProvider(new TerrestrialAgglomerationProvider(pack, lookup));
        evt.addProvider(new OrechidProvider(pack, lookup));

        // Advancements come from a static factory instead of a constructor but take the same two
        // arguments.
        evt.addProvider(AdvancementProvider.create(pack, lookup));

        evt.addProvider(new PatchouliBookProvider(pack));

        // The Curios slot provider is added only when the curios mod is loaded in the running
        // game, so its output is absent from runs without it.
        if (ModList.get().isLoaded("curios")) {
            evt.addProvider(new CuriosSlotProvider(pack, lookup));
        }

        // The same class is added again in gatherClientData with true, and the flag is the only
        // difference between the two instances.
        evt.addProvider(new ThaumaturgeDataProvider(pack, false));

        BotaniaModules.gatherData(evt, lookup);
    }

    @SubscribeEvent
    public static void gatherClientData(GatherDataEvent.Client evt) {
        var pack = evt.getGenerator().getPackOutput();

        evt.addProvider(new BlockstateProvider(pack));
        evt.addProvider(new FloatingFlowerModelProvider(pack));
        evt.addProvider(new ItemModelProvider(pack));
        evt.addProvider(new PottedPlantModelProvider(pack));
        evt.addProvider(new BlockShapeModelProvider(pack));
        evt.addProvider(new CustomItemModelProvider(pack));
        evt.addProvider(new BotaniaSoundDefinitionsProvider(pack));
        evt.addProvider(new BotaniaParticleDescriptionProvider(pack));
        evt.addProvider(new BotaniaLanguageProvider(pack));
        // The client phase has no DatapackRegistryProvider, so the atlas provider takes the
        // event's lookup directly, along with the literal mod id.
        evt.addProvider(new BotaniaAtlasProvider(pack, evt.getLookupProvider(), "botania"));
        evt.addProvider(new ThaumaturgeDataProvider(pack, true));

        // Modules get the event's own lookup here, not the datapack-derived one they receive on
        // the server side.
        BotaniaModules.gatherData(evt, evt.getLookupProvider());
    }

}
