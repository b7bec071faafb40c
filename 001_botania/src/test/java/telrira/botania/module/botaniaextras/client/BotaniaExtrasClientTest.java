/*
 * Checks the Botania extras module under a client host that is started once for the whole class.
 * It covers the block tints, item tint sources, block entity renderers and wand HUD capability the
 * module registers, its registry entries for blocks, items, a block entity and a recipe type, and
 * the lotus remnant's glint and tooltip. The host is kept in a static field so the first test can
 * read the registration events posted during that single startup. The registry test reads the
 * global registries that this startup filled.
 */
package telrira.botania.module.botaniaextras.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.ChatFormatting;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import telrira.botania.api.BotaniaClientCapabilities;
import telrira.botania.client.render.block_entity.SpecialFlowerBlockEntityRenderer;
import telrira.botania.common.item.lens.LensItem;
import telrira.botania.module.botaniaextras.BotaniaExtrasBlockEntities;
import telrira.botania.module.botaniaextras.BotaniaExtrasBlocks;
import telrira.botania.module.botaniaextras.BotaniaExtrasFlowers;
import telrira.botania.module.botaniaextras.BotaniaExtrasRecipeTypes;
import telrira.botania.module.botaniaextras.BotaniaExtrasWoods;
import telrira.botania.module.botaniaextras.IridescentColors;
import telrira.botania.module.botaniaextras.block.DendricSuffuserBlock;
import telrira.botania.module.botaniaextras.block.DendricSuffuserBlockEntity;
import telrira.botania.module.botaniaextras.block.IridescentLanternBlock;
import telrira.botania.module.botaniaextras.item.LotusRemnantItem;

class BotaniaExtrasClientTest {
    @TempDir
    static Path game;
    /**
     * Handle to the started host; posted(...) is used here to fetch the event of a given class
     * that startup posted, so its registrations can be inspected afterwards.
     */
    static StandInHost.Started started;

    @BeforeAll
    static void start() {
        started = StandInHost.start(Dist.CLIENT, List.of(), game);
    }

    /**
     * Builds an item tint source through the vanilla codec from a JSON object holding only a type,
     * e.g. {"type": "botania:extras_rainbow"}; getOrThrow makes an unknown type fail the test
     * rather than return nothing.
     */
    private static ItemTintSource tint(String type) {
        return ItemTintSources.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"type\": \"" + type + "\"}")).getOrThrow();
    }

    @Test
    void theExtrasClientRegistersItsTintsRenderersAndCapabilities() {
        Map<Block, List<BlockTintSource>> blockTints = started.posted(RegisterColorHandlersEvent.BlockTintSources.class).getSources();
        Block grass = BotaniaExtrasBlocks.getGrass(DyeColor.RED);
        // Grass is tinted from its own dye color, so even the default state of the red grass must
        // give the red iridescent color.
        assertEquals(IridescentColors.rgb(DyeColor.RED), blockTints.get(grass).get(0).color(grass.defaultBlockState()));
        Block lantern = BotaniaExtrasBlocks.iridescentLantern;
        assertEquals(IridescentColors.rgb(DyeColor.BLUE),
                blockTints.get(lantern).get(0).color(lantern.defaultBlockState().setValue(IridescentLanternBlock.POWER, 11)));
        Block suffuser = BotaniaExtrasBlocks.dendricSuffuser;
        BlockTintSource suffuserTint = blockTints.get(suffuser).get(0);
        // COLOR 5 matches lime's dye id and gives lime, while COLOR 16, one past the last of the
        // sixteen dye ids 0 to 15, must give -1, meaning no tint.
        assertEquals(IridescentColors.rgb(DyeColor.LIME), suffuserTint.color(suffuser.defaultBlockState().setValue(DendricSuffuserBlock.COLOR, 5)));
        assertEquals(-1, suffuserTint.color(suffuser.defaultBlockState().setValue(DendricSuffuserBlock.COLOR, 16)));
        // Wood sets are looked up by dye id, so entry 9 is the cyan set, and its stairs are tinted
        // cyan.
        BotaniaExtrasWoods.WoodSet wood = BotaniaExtrasWoods.sets().get(DyeColor.CYAN.getId());
        assertEquals(IridescentColors.rgb(DyeColor.CYAN), blockTints.get(wood.stairs()).get(0).color(wood.stairs().defaultBlockState()));

        // The three fixed item tints are singletons: parsing their type must return the very same
        // INSTANCE, not just an equal object.
        assertSame(BotaniaExtrasTints.Rainbow.INSTANCE, tint("botania:extras_rainbow"));
        assertSame(BotaniaExtrasTints.VibrantRod.INSTANCE, tint("botania:extras_vibrant_rod"));
        assertSame(BotaniaExtrasTints.FrozenStar.INSTANCE, tint("botania:extras_frozen_star"));
        // The lens tint reads the color stored on the stack: a lens set to yellow gives yellow's
        // diffuse color, and a plain item with no lens color gives -1.
        ItemTintSource lens = tint("botania:extras_lens_color");
        ItemStack yellowLens = new ItemStack(new LensItem(new Item.Properties()));
        LensItem.setLensColor(yellowLens, DyeColor.YELLOW.getId());
        assertEquals(DyeColor.YELLOW.getTextureDiffuseColor(), lens.calculate(yellowLens, null, null));
        assertEquals(-1, lens.calculate(new ItemStack(new Item(new Item.Properties())), null, null));

        Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers =
                started.posted(EntityRenderersEvent.RegisterRenderers.class).getBlockEntityRenderers();
        // An empty model set is enough because only the class of each created renderer is checked.
        var context = new BlockEntityRendererProvider.Context(new EntityModelSet(Set.of()));
        assertInstanceOf(FrozenStarRenderer.class, renderers.get(BotaniaExtrasBlockEntities.FROZEN_STAR).create(context));
        assertInstanceOf(ItemPlatformRenderer.class, renderers.get(BotaniaExtrasBlockEntities.ITEM_PLATFORM).create(context));
        // The Crysanthermum's block entity type reuses the shared special-flower renderer.
        assertInstanceOf(SpecialFlowerBlockEntityRenderer.class, renderers.get(BotaniaExtrasFlowers.CRYSANTHERMUM).create(context));

        DendricSuffuserBlockEntity placed = new DendricSuffuserBlockEntity(new BlockPos(0, 64, 0), suffuser.defaultBlockState());
        // The capability is looked up on a block entity built directly at (0, 64, 0) without a
        // level; the result must equal a new WandHud wrapping that same entity.
        assertEquals(new DendricSuffuserBlockEntity.WandHud(placed), BotaniaClientCapabilities.WAND_HUD.getCapability(placed, null));
    }

    @Test
    void theModuleRegistersItsBlocksBlockEntitiesItemsAndRecipeType() {
        assertEquals(Identifier.parse("botania:dendric_suffuser"), BuiltInRegistries.BLOCK.getKey(BotaniaExtrasBlocks.dendricSuffuser));
        // The sapling's item must be a BlockItem that points back to the same block, so block to
        // item to block is an identity.
        assertSame(BotaniaExtrasWoods.sapling, ((BlockItem) BotaniaExtrasWoods.sapling.asItem()).getBlock());
        assertInstanceOf(LotusRemnantItem.class, BuiltInRegistries.ITEM.getValue(Identifier.parse("botania:lotus_remnant")));
        assertSame(BotaniaExtrasBlockEntities.ITEM_PLATFORM, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse("botania:item_platform")));
        assertSame(BotaniaExtrasRecipeTypes.TREE_SUFFUSION_TYPE, BuiltInRegistries.RECIPE_TYPE.getValue(Identifier.parse("botania:tree_suffusion")));
    }

    @Test
    void lotusRemnantsGlowWhenDeathlyAndDescribeThemselvesFirst() {
        LotusRemnantItem deathly = new LotusRemnantItem(true, new Item.Properties());
        assertTrue(deathly.isFoil(new ItemStack(deathly)));
        // A non-deathly remnant has no glint, checked on the empty stack so the answer cannot come
        // from the stack's contents.
        assertFalse(new LotusRemnantItem(false, new Item.Properties()).isFoil(ItemStack.EMPTY));
        List<Component> lines = new ArrayList<>();
        // An empty anonymous tooltip context is passed, and lines::add collects each line the item
        // emits; exactly one gray translated line is expected.
        deathly.appendHoverText(new ItemStack(deathly), new Item.TooltipContext() {
        }, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        assertEquals(List.of(Component.translatable("botaniamisc.botania_extras.lotusDesc").withStyle(ChatFormatting.GRAY)), lines);
    }
}
