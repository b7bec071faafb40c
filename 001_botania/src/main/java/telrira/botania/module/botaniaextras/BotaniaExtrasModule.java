/*
 * Registers the Botania Extras content: blocks, a block item for each block plus four standalone
 * items, a creative section, four block entity types and the tree suffusion recipe type. Each goes
 * through a ModuleContext binding that runs when that registry's registration event fires. The
 * blocks helper is walked twice, once for blocks and once for their items, so both use the same
 * ids. On the client it starts BotaniaExtrasClient, and it forwards data generation to
 * BotaniaExtrasDatagen.
 */
package telrira.botania.module.botaniaextras;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

import telrira.botania.datagen.providers.botaniaextras.BotaniaExtrasDatagen;
import telrira.botania.module.BotaniaModule;
import telrira.botania.module.ModuleContext;
import telrira.botania.module.botaniaextras.client.BotaniaExtrasClient;
import telrira.botania.module.botaniaextras.item.FrozenStarItem;
import telrira.botania.module.botaniaextras.item.LotusRemnantItem;
import telrira.botania.module.botaniaextras.item.VibrantPlainsRodItem;

import static telrira.botania.common.lib.ResourceLocationHelper.prefix;

/**
 * The Botania Extras module.
 */
public final class BotaniaExtrasModule extends BotaniaModule {
    public static final BotaniaExtrasModule INSTANCE = new BotaniaExtrasModule();

    private BotaniaExtrasModule() {
        super("botania_extras", "Botania Extras");
    }

    @Override
    public void register(ModuleContext ctx) {
        // Passing the method reference delays the walk over the blocks until the block registry
        // event fires.
        ctx.bindBlocks(BotaniaExtrasModule::blocks);
        ctx.bindItems(r -> {
            // Running blocks again gives each block a plain BlockItem under the block's own id, so
            // adding a block in one place adds its item too.
            blocks((block, id) -> r.accept(new BlockItem(block, new Item.Properties()), id));
            r.accept(new LotusRemnantItem(false, new Item.Properties()), prefix("lotus_remnant"));
            r.accept(new LotusRemnantItem(true, new Item.Properties()), prefix("deathly_lotus_remnant"));
            r.accept(new FrozenStarItem(new Item.Properties()), prefix("frozen_star"));
            r.accept(new VibrantPlainsRodItem(new Item.Properties().stacksTo(1)), prefix("vibrant_plains_rod"));
        });
        // The section gets the list that bindItems fills later, at item registration; null means
        // it adds no extra entries.
        ctx.creativeSection(id(), () -> new ItemStack(BotaniaExtrasBlocks.dendricSuffuser), null);
        ctx.bind(Registries.BLOCK_ENTITY_TYPE, r -> {
            r.accept(BotaniaExtrasBlockEntities.FROZEN_STAR, prefix("frozen_star"));
            r.accept(BotaniaExtrasBlockEntities.ITEM_PLATFORM, prefix("item_platform"));
            r.accept(BotaniaExtrasBlockEntities.DENDRIC_SUFFUSER, prefix("dendric_suffuser"));
            r.accept(BotaniaExtrasFlowers.CRYSANTHERMUM, prefix("crysanthermum"));
        });
        ctx.bind(Registries.RECIPE_TYPE, r -> r.accept(BotaniaExtrasRecipeTypes.TREE_SUFFUSION_TYPE, prefix("tree_suffusion")));
        // Listens on the game bus, not the mod bus, and asks for tree suffusion recipes to be sent
        // to clients whenever datapacks sync.
        NeoForge.EVENT_BUS.addListener(OnDatapackSyncEvent.class, event -> event.sendRecipes(BotaniaExtrasRecipeTypes.TREE_SUFFUSION_TYPE));
    }

    /** Hands every block of the module to the callback under {@code botania:<name>}. */
    private static void blocks(BiConsumer<Block, Identifier> r) {
        r.accept(BotaniaExtrasBlocks.manasteelItemPlatform, prefix("manasteel_item_platform"));
        r.accept(BotaniaExtrasBlocks.terrasteelItemPlatform, prefix("terrasteel_item_platform"));
        r.accept(BotaniaExtrasBlocks.elementiumItemPlatform, prefix("elementium_item_platform"));
        r.accept(BotaniaExtrasBlocks.iridescentLantern, prefix("iridescent_lantern"));
        r.accept(BotaniaExtrasBlocks.dendricSuffuser, prefix("dendric_suffuser"));
        r.accept(BotaniaExtrasWoods.sapling, prefix("suffusion_sapling"));
        for (DyeColor color : DyeColor.values()) {
            // Ids come from the enum constant in lower case; for example, LIGHT_BLUE gives
            // light_blue_dirt, light_blue_grass and light_blue_tall_grass.
            String name = color.name().toLowerCase(Locale.ROOT);
            r.accept(BotaniaExtrasBlocks.getDirt(color), prefix(name + "_dirt"));
            r.accept(BotaniaExtrasBlocks.getGrass(color), prefix(name + "_grass"));
            r.accept(BotaniaExtrasBlocks.getTallGrass(color), prefix(name + "_tall_grass"));
        }
        for (BotaniaExtrasWoods.WoodSet set : BotaniaExtrasWoods.sets()) {
            // Joins the colour and the kind; for example, the RED iridescent set gives
            // red_iridescent_log through red_iridescent_stairs.
            String name = set.color().name().toLowerCase(Locale.ROOT) + "_" + set.kind().name().toLowerCase(Locale.ROOT);
            r.accept(set.log(), prefix(name + "_log"));
            r.accept(set.planks(), prefix(name + "_planks"));
            r.accept(set.leaves(), prefix(name + "_leaves"));
            r.accept(set.slab(), prefix(name + "_slab"));
            r.accept(set.stairs(), prefix(name + "_stairs"));
        }
    }

    @Override
    public void registerClient(ModuleContext ctx) {
        // The client side hooks onto the same mod bus that the context carries.
        BotaniaExtrasClient.init(ctx.modBus());
    }

    @Override
    public void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
        BotaniaExtrasDatagen.gatherData(evt, lookup);
    }
}
