/*
 * Connects the client side to the mod and game event buses. init adds listeners for several
 * things: render pipelines, the lexicon item model codec, the floating flower geometry loader and
 * the standalone island models. It also adds listeners for wrapping floating flower block models
 * after baking, for counting client ticks and for the received recipe map. MiscellaneousModels
 * registers the island models as standalone before baking and reads them back once baking
 * completes. wrapFloatingFlowers replaces each floating flower's baked model with a wrapper around
 * it. initCurios is a separate entry point that adds one setup listener.
 */
package telrira.botania.client;

import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.event.RegisterItemModelsEvent;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;
import net.neoforged.neoforge.common.NeoForge;

import telrira.botania.client.core.handler.ClientTickHandler;
import telrira.botania.client.core.handler.MiscellaneousModels;
import telrira.botania.client.core.helper.BotaniaShaders;
import telrira.botania.client.core.helper.StarfieldPipeline;
import telrira.botania.client.model.FloatingFlowerGeometry;
import telrira.botania.client.model.LexiconItemModel;
import telrira.botania.client.render.world.SkyDrawHelper;
import telrira.botania.common.item.equipment.bauble.BaubleItem;
import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.integration.curios.CurioRenderer;
import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * The client side of the mod: its shader pipelines, item model type, model loader and island models, the client
 * tick count and the recipes received from the server.
 */
public final class BotaniaClient {
    /**
     * LexiconItemModel's unbaked map codec is registered under this id, so item model files that
     * name this type are decoded by that codec.
     */
    public static final Identifier LEXICON_MODEL = ResourceLocationHelper.prefix("lexicon");
    /**
     * Model files that name this loader id are built by FloatingFlowerGeometry.Loader.
     */
    public static final Identifier FLOATING_FLOWER_LOADER = ResourceLocationHelper.prefix("floating_flower");

    private BotaniaClient() {
    }

    /**
     * The registration events fire during loading, so these listeners must be added before those
     * events fire. The tick and recipe listeners go on the game bus, not the mod bus.
     */
    public static void init(IEventBus modBus) {
        modBus.addListener(RegisterRenderPipelinesEvent.class, BotaniaClient::registerPipelines);
        modBus.addListener(RegisterItemModelsEvent.class, event -> event.register(LEXICON_MODEL, LexiconItemModel.Unbaked.MAP_CODEC));
        modBus.addListener(ModelEvent.RegisterLoaders.class, event -> event.register(FLOATING_FLOWER_LOADER, FloatingFlowerGeometry.Loader.INSTANCE));
        modBus.addListener(ModelEvent.RegisterStandalone.class, MiscellaneousModels.INSTANCE::registerStandalone);
        modBus.addListener(ModelEvent.ModifyBakingResult.class, BotaniaClient::wrapFloatingFlowers);
        modBus.addListener(ModelEvent.BakingCompleted.class, MiscellaneousModels.INSTANCE::onBakingCompleted);
        // Adds one to the tick count after each client tick.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, ClientTickHandler::clientTickEnd);
        // Each recipe sync from the server hands the whole map to BotaniaRecipeTypes. Client
        // lookups such as JEIRecipeIds.idOf then read the latest set.
        NeoForge.EVENT_BUS.addListener(RecipesReceivedEvent.class, event -> BotaniaRecipeTypes.setReceived(event.getRecipeMap()));
    }

    /** With Curios loaded, the baubles worn in curio slots are drawn by their accessory renderers. */
    public static void initCurios(IEventBus modBus) {
        // Runs at client setup, once the item registry is filled, and gives every registered
        // BaubleItem instance a curio renderer.
        modBus.addListener(FMLClientSetupEvent.class, event -> {
            for (Item item : BuiltInRegistries.ITEM) {
                if (item instanceof BaubleItem) {
                    CurioRenderer.register(item);
                }
            }
        });
    }

    private static void registerPipelines(RegisterRenderPipelinesEvent event) {
        // Registers each shader pipeline the mod draws with. The sky pipelines come after them
        // through the same callback, handed over by SkyDrawHelper.
        List.of(BotaniaShaders.DOPPLEGANGER, BotaniaShaders.PYLON, BotaniaShaders.MANA_POOL, BotaniaShaders.TERRA_PLATE,
                BotaniaShaders.ENCHANTER, BotaniaShaders.HALO, BotaniaShaders.HALO_NO_CULL, BotaniaShaders.FILM_GRAIN_PARTICLE,
                BotaniaShaders.DOPPLEGANGER_BAR, StarfieldPipeline.PIPELINE).forEach(event::registerPipeline);
        SkyDrawHelper.registerPipelines(event::registerPipeline);
    }

    /** Floating flowers ({@code botania:floating_*}) are drawn on their island. */
    private static void wrapFloatingFlowers(ModelEvent.ModifyBakingResult event) {
        // replaceAll edits the baked map in place. Each floating flower state gets a wrapper
        // around its already baked model, and every other state keeps its model.
        event.getBakingResult().blockStateModels().replaceAll((state, model) ->
                isFloatingFlower(state.getBlock()) ? new FloatingFlowerGeometry.Baked(model) : model);
    }

    private static boolean isFloatingFlower(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        // Matches by registry id. For example botania:floating_x passes, while botania:x and
        // other:floating_x do not. A null key counts as no match.
        return id != null && id.getNamespace().equals("botania") && id.getPath().startsWith("floating_");
    }
}
