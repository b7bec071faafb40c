/*
 * Builds the whole mod from its constructor, which runs once per side. It first loads the configs,
 * then hands each registry its contributions through ModuleContext.bind (items go through the
 * creative tab binding), and then adds capability, recipe, rune and integration listeners. Most
 * steps only add listeners, so the real work happens later as NeoForge fires each event. Config
 * setup comes before the bindings because the bindings depend on it. Module registration comes
 * last, after every listener above is in place.
 */
package telrira.botania;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.client.BotaniaClient;
import telrira.botania.client.integration.ponder.BotaniaPonderPlugin;
import telrira.botania.common.item.ManaTabletItem;
import telrira.botania.common.item.brew.BaseBrewItem;
import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.common.loot.RealPlayerCondition;
import telrira.botania.common.loot.TrueGuardianKiller;
import telrira.botania.compat.sophisticated.backpack.BackpacksEnabledCondition;
import telrira.botania.compat.sophisticated.storage.StorageEnabledCondition;
import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.event.BotaniaEvents;
import telrira.botania.integration.CreateCompat;
import telrira.botania.integration.catnip.CatnipCompat;
import telrira.botania.integration.thaumaturge.ThaumaturgeIntegration;
import telrira.botania.module.BotaniaModules;
import telrira.botania.module.ModuleContext;
import telrira.botania.module.ModuleEnabledCondition;
import telrira.botania.registry.BotaniaBlockEntities;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaCreativeTabs;
import telrira.botania.registry.BotaniaCriteriaTriggers;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;
import telrira.botania.registry.BotaniaLazyIds;
import telrira.botania.registry.BotaniaMobEffects;
import telrira.botania.registry.BotaniaRecipeTypes;
import telrira.botania.registry.BotaniaRunes;
import telrira.botania.xplat.BotaniaConfig;

@Mod("botania")
public final class Botania {
    public Botania(IEventBus modBus, ModContainer container, Dist dist) {
        BotaniaAPI.LOGGER.info("Botania starting on the {} side", dist);
        // Read at once: the module switches decide what registers below.
        container.registerConfig(ModConfig.Type.STARTUP, BotaniaConfigSpec.commonSpec(), BotaniaConfigSpec.COMMON_FILE);
        BotaniaConfig.setCommon(BotaniaConfigSpec.commonAccess());
        // The client config exists only on the physical client, so on a dedicated server
        // BotaniaConfig never gets a client access set here.
        if (dist.isClient()) {
            container.registerConfig(ModConfig.Type.CLIENT, BotaniaConfigSpec.clientSpec(), BotaniaConfigSpec.CLIENT_FILE);
            BotaniaConfig.setClient(BotaniaConfigSpec.clientAccess());
        }
        // Both block groups share one block-registry binding, so ordinary and flower blocks
        // register in the same pass.
        ModuleContext.bind(modBus, Registries.BLOCK, sink -> {
            BotaniaBlocks.register(sink);
            BotaniaFlowerBlocks.register(sink);
        });
        // Items use the creative tab binding, not ModuleContext.bind. The item forms of both block
        // groups go into the same sink as the plain items.
        BotaniaCreativeTabs.bindForItems(modBus, sink -> {
            BotaniaItems.register(sink);
            BotaniaBlocks.registerItemBlocks(sink);
            BotaniaFlowerBlocks.registerItemBlocks(sink);
        });
        ModuleContext.bind(modBus, Registries.RECIPE_TYPE, BotaniaRecipeTypes::register);
        // The brew and mana data components get ids under the mod prefix. Stored stacks refer to
        // them by those ids, so renaming one breaks saved items.
        ModuleContext.bind(modBus, Registries.DATA_COMPONENT_TYPE, sink -> {
            sink.accept(BaseBrewItem.BREW, ResourceLocationHelper.prefix("brew"));
            sink.accept(ManaTabletItem.MANA, ResourceLocationHelper.prefix("mana"));
        });
        // Mana tablet stacks answer MANA_ITEM with a new ManaItemImpl built around the queried
        // stack on each query.
        modBus.addListener(RegisterCapabilitiesEvent.class, event -> event.registerItem(BotaniaCapabilities.MANA_ITEM,
                (stack, context) -> new ManaTabletItem.ManaItemImpl(stack), BotaniaItems.manaTablet));
        // These condition codecs let data files be switched on or off by module, backpack or
        // storage availability.
        ModuleContext.bind(modBus, NeoForgeRegistries.Keys.CONDITION_CODECS, sink -> {
            sink.accept(ModuleEnabledCondition.CODEC, ModuleEnabledCondition.ID);
            sink.accept(BackpacksEnabledCondition.CODEC, BackpacksEnabledCondition.ID);
            sink.accept(StorageEnabledCondition.CODEC, StorageEnabledCondition.ID);
        });
        ModuleContext.bind(modBus, Registries.BLOCK_ENTITY_TYPE, BotaniaBlockEntities::register);
        ModuleContext.bind(modBus, Registries.MOB_EFFECT, BotaniaMobEffects::registerPotions);
        ModuleContext.bind(modBus, Registries.TRIGGER_TYPE, BotaniaCriteriaTriggers::init);
        ModuleContext.bind(modBus, Registries.LOOT_CONDITION_TYPE, sink -> {
            sink.accept(RealPlayerCondition.CODEC, ResourceLocationHelper.prefix("real_player"));
            sink.accept(TrueGuardianKiller.CODEC, ResourceLocationHelper.prefix("true_guardian_killer"));
        });
        ModuleContext.bind(modBus, Registries.CREATIVE_MODE_TAB, BotaniaCreativeTabs::register);
        // Items and blocks built without an id take it, and what follows from it, once all are registered.
        modBus.addListener(EventPriority.LOWEST, RegisterEvent.class, event -> {
            // RegisterEvent fires once per registry. Only the block and item passes trigger a
            // resolve, and any other registry key is ignored.
            if (event.getRegistryKey().equals(Registries.BLOCK)) {
                BotaniaLazyIds.resolveBlocks();
            } else if (event.getRegistryKey().equals(Registries.ITEM)) {
                BotaniaLazyIds.resolveItems();
            }
        });
        // Lookups that have no level of their own read the recipes of the server level last loaded.
        NeoForge.EVENT_BUS.addListener(LevelEvent.Load.class, event -> BotaniaRecipeTypes.recipeMap(event.getLevel()));
        // On each datapack sync, sendRecipes gets the event so clients can receive the mod's
        // recipes.
        NeoForge.EVENT_BUS.addListener(OnDatapackSyncEvent.class, BotaniaRecipeTypes::sendRecipes);
        // The apothecary's fluid handler is returned for every side, because the side argument is
        // ignored.
        modBus.addListener(RegisterCapabilitiesEvent.class, event -> event.registerBlockEntity(Capabilities.Fluid.BLOCK,
                BotaniaBlockEntities.PETAL_APOTHECARY, (apothecary, side) -> apothecary.getFluidHandler()));
        modBus.addListener(BotaniaEvents.RegisterRunes.class, BotaniaRunes::registerDefaults);
        // The rune event is posted on the mod bus during common setup. The listener added just
        // above receives it then, and so does any other listener of that event, so defaults
        // register at setup rather than at construction.
        modBus.addListener(FMLCommonSetupEvent.class, event -> modBus.post(new BotaniaEvents.RegisterRunes()));
        // Each integration starts only when its mod is loaded, so none of their classes run
        // otherwise.
        if (ModList.get().isLoaded(ThaumaturgeIntegration.MOD_ID)) {
            ThaumaturgeIntegration.init(modBus);
        }
        if (ModList.get().isLoaded("catnip")) {
            CatnipCompat.init(modBus);
        }
        if (CreateCompat.isLoaded()) {
            CreateCompat.init(modBus, container);
        }
        // Ponder scenes are set up only on the client, and only when Ponder is present.
        if (dist.isClient() && ModList.get().isLoaded("ponder")) {
            BotaniaPonderPlugin.init(modBus);
        }
        // Client-only setup; the Curios client hooks also need Curios to be loaded.
        if (dist.isClient()) {
            BotaniaClient.init(modBus);
            if (ModList.get().isLoaded("curios")) {
                BotaniaClient.initCurios(modBus);
            }
        }
        // Runs last, after every listener above has been added to the mod bus.
        BotaniaModules.register(modBus, dist);
    }
}
