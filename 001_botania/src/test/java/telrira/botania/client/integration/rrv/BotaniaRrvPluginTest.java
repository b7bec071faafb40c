/*
 * Tests the recipe viewer plugin by handing recipes to the client recipe manager and to a server
 * recipe manager, reloading the viewer host and inspecting the displays it returns: their order,
 * view types, slot contents, slot areas, texture blits, text and tooltips. The host is run once,
 * and a client level with empty registries is installed, since one test shows that without a level
 * the reload yields nothing. load() is the single path into each reload, and the helpers below
 * turn displays into slot item lists, slot areas and blit strings that can be compared.
 */
package telrira.botania.client.integration.rrv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cc.cassian.rrv.api.client.RecipeScreenContext;
import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.client.recipe.ClientRecipeManager;
import cc.cassian.rrv.common.builtin.crafting.CraftingClientRecipe;
import cc.cassian.rrv.common.recipe.inventory.SlotContent;
import cc.cassian.rrv.impl.RrvHost;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewItem;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.api.recipe.ManaInfusionRecipe;
import telrira.botania.api.recipe.OrechidRecipe;
import telrira.botania.api.recipe.PetalApothecaryRecipe;
import telrira.botania.api.recipe.PureDaisyRecipe;
import telrira.botania.api.recipe.RunicAltarRecipe;
import telrira.botania.api.recipe.StateIngredient;
import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;
import telrira.botania.common.crafting.LexiconElvenTradeRecipe;
import telrira.botania.common.item.lens.LensItem;
import telrira.botania.common.lib.BotaniaTags;
import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.module.botaniaextras.crafting.TreeSuffusionRecipe;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;
import telrira.botania.registry.BotaniaRecipeTypes;

class BotaniaRrvPluginTest {
    /**
     * Shared by every test; each load() call reloads it with new recipes.
     */
    private static RrvHost host;

    @BeforeAll
    static void start(@TempDir Path game) {
        StandInHost.start(Dist.CLIENT, List.of("rrv"), game);
        host = RrvHost.run();
        // Without a client level a reload produces no displays, as the last-server-recipes test
        // shows.
        Minecraft.getInstance().level = new ClientLevel(RegistryAccess.EMPTY);
    }

    @Test
    void showsEveryBotaniaRecipeTypeInThePluginsOrderWithSlotsOverlaysAndManaBars() {
        // Block state ingredients written as lambdas, each matching a single block.
        StateIngredient cobble = state -> state.is(Blocks.COBBLESTONE);
        StateIngredient dirt = state -> state.is(Blocks.DIRT);
        TagKey<Biome> warm = TagKey.create(Registries.BIOME, Identifier.parse("botania:warm"));
        // Kept so the brewed vial below can be checked to carry this same Brew instance.
        Brew brew = new Brew(1000);
        // Kept to show the rune display decorates its own stack: this one ends with no lore lines.
        ItemStack runeResult = new ItemStack(BotaniaItems.runeAir);
        List<RecipeHolder<?>> all = List.of(
                holder("botania:petal_apothecary/endoflame", new PetalApothecaryRecipe(new ItemStack(BotaniaFlowerBlocks.endoflame),
                        Ingredient.of(Items.WHEAT_SEEDS), List.of(Ingredient.of(BotaniaItems.runeFire), Ingredient.of(BotaniaItems.runeWater)))),
                holder("botania:petal_apothecary/daybloom_motif", new PetalApothecaryRecipe(new ItemStack(BotaniaItems.clip),
                        Ingredient.of(Items.WHEAT_SEEDS), List.of(Ingredient.of(BotaniaItems.runeFire)))),
                holder("botania:mana_infusion/a", new ManaInfusionRecipe(Ingredient.of(BotaniaItems.clip), new ItemStack(BotaniaItems.manaCookie), 1000, null)),
                holder("botania:mana_infusion/b", new ManaInfusionRecipe(Ingredient.of(BotaniaItems.manaCookie), new ItemStack(BotaniaItems.clip), 2000,
                        state -> state.is(BotaniaBlocks.livingrock), "g")),
                holder("botania:runic_altar/air", new RunicAltarRecipe(runeResult, Ingredient.of(BotaniaBlocks.livingrock), 50_000, false,
                        List.of(Ingredient.of(BotaniaItems.runeWater)))),
                holder("botania:terra_plate/pick", new TerrestrialAgglomerationRecipe(500_000, new ItemStack(BotaniaItems.terraPick), List.of(Ingredient.of(BotaniaItems.runeMana)))),
                holder("botania:elven_trade/identity", new ElvenTradeRecipe(List.of(Ingredient.of(BotaniaBlocks.livingrock)), List.of(new ItemStack(BotaniaBlocks.livingrock)), true)),
                holder("botania:elven_trade/lexicon", new LexiconElvenTradeRecipe(Ingredient.of(BotaniaItems.lexicon), new ItemStack(BotaniaItems.lexicon))),
                holder("botania:elven_trade/clip", new ElvenTradeRecipe(List.of(Ingredient.of(BotaniaItems.manaCookie), Ingredient.of(BotaniaItems.runeMana)),
                        List.of(new ItemStack(BotaniaItems.clip)), false)),
                holder("botania:brew/speed", new BotanicalBreweryRecipe(brew, List.of(Ingredient.of(Items.WHEAT_SEEDS)))),
                holder("botania:pure_daisy/water", new PureDaisyRecipe(state -> state.is(Blocks.WATER), BotaniaBlocks.livingrock.defaultBlockState())),
                holder("botania:orechid/a", new OrechidRecipe(BotaniaRecipeTypes.ORECHID_TYPE, cobble, dirt, 1, warm, 2)),
                holder("botania:orechid/b", new OrechidRecipe(BotaniaRecipeTypes.ORECHID_TYPE, cobble, cobble, 3)),
                holder("botania:orechid_ignem/a", new OrechidRecipe(BotaniaRecipeTypes.ORECHID_IGNEM_TYPE, cobble, dirt, 2)),
                holder("botania:marimorphosis/a", new OrechidRecipe(BotaniaRecipeTypes.MARIMORPHOSIS_TYPE, dirt, cobble, 1, warm, 2)),
                holder("botania:marimorphosis/b", new OrechidRecipe(BotaniaRecipeTypes.MARIMORPHOSIS_TYPE, dirt, dirt, 3)));
        // The same list is given as client and server recipes. The one brewery recipe turns into
        // three displays, for vial, flask and incense stick, each id extended with the container's
        // id, and orechid b (weight 3) comes before orechid a (weight 1).
        List<BotaniaRrvRecipe> shown = botania(load(all, all));

        // Motif and identity trades are left out, mana infusions sort by catalyst, the blood pendant takes no
        // brew and the orechids sort by weight.
        assertEquals(List.of("petal_apothecary botania:petal_apothecary/endoflame", "mana_infusion botania:mana_infusion/b",
                "mana_infusion botania:mana_infusion/a", "runic_altar botania:runic_altar/air", "terrestrial_agglomeration botania:terra_plate/pick",
                "elven_trade botania:elven_trade/clip", "elven_trade botania:elven_trade/lexicon",
                "botanical_brewery botania:brew/speed/botania/vial", "botanical_brewery botania:brew/speed/botania/flask",
                "botanical_brewery botania:brew/speed/botania/incense_stick", "pure_daisy botania:pure_daisy/water",
                "orechid botania:orechid/b", "orechid botania:orechid/a", "orechid_ignem botania:orechid_ignem/a",
                "marimorphosis botania:marimorphosis/b", "marimorphosis botania:marimorphosis/a"),
                shown.stream().map(d -> d.getViewType().getId().getPath() + " " + d.getId()).toList());

        BotaniaRrvRecipe petal = shown.get(0);
        // Result at slot 0, apothecary 1, reagent 2, water bucket 3, petals from 4; the second
        // petal sits at slot 10, not 5.
        assertSlots(petal, 0, BotaniaFlowerBlocks.endoflame, 1, BotaniaBlocks.defaultAltar, 2, Items.WHEAT_SEEDS, 3, Items.WATER_BUCKET,
                4, BotaniaItems.runeFire, 10, BotaniaItems.runeWater);
        assertTrue(petal.isResult(0));
        BotaniaRrvRecipeType petalType = petal.getViewType();
        // The type is 140 by 140 with the default apothecary as icon and only craft reference,
        // while marimorphosis lists four craft references.
        assertEquals(List.of("botania.nei.petalApothecary", 140, 140, BotaniaBlocks.defaultAltar.asItem(), List.of(BotaniaBlocks.defaultAltar.asItem()), 4),
                List.of(petalType.getDisplayName().getString(), petalType.getDisplayWidth(), petalType.getDisplayHeight(), petalType.getIcon().getItem(),
                        petalType.getCraftReferences().stream().map(ItemStack::getItem).toList(), BotaniaRrvTypes.MARIMORPHOSIS.getCraftReferences().size()));
        // The result slot sits at 100,27 and the first petal slot at 62,30.
        assertEquals(List.of(100, 27, 62, 30), List.of(area(petal, 0).getX(), area(petal, 0).getY(), area(petal, 4).getX(), area(petal, 4).getY()));
        // The petal overlay is the only blit: drawn at 38,21 from texture u,v 42,11, 85 by 82.
        assertEquals(List.of("botania:textures/gui/petal_overlay.png 38,21 42,11 85x82"), blits(petal));

        BotaniaRrvRecipe infusion = shown.get(1);
        // Infusion b: input at 0, mana pool at 1, the livingrock catalyst at 2, result at 3.
        assertSlots(infusion, 0, BotaniaItems.manaCookie, 1, BotaniaBlocks.manaPool, 2, BotaniaBlocks.livingrock, 3, BotaniaItems.clip);
        // The pool stack carries RenderFull = true in its custom data.
        assertEquals(true, infusion.getSlots().get(1).stacks().get(0).get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("RenderFull").orElseThrow());
        // The third blit is a 2 by 3 fill at 8,51 from v 5 for this 2000-mana recipe.
        assertEquals("botania:textures/gui/mana_hud.png 8,51 0,5 2x3", blits(infusion).get(2));

        BotaniaRrvRecipe rune = shown.get(3);
        ItemStack runeOut = rune.getSlots().get(0).stacks().get(0);
        // The first lore line of the displayed rune result is the consumesRunes key in red, not
        // italic.
        Component lore = runeOut.get(DataComponents.LORE).lines().get(0);
        assertEquals(List.of("botania.nei.runicAltar.consumesRunes", ChatFormatting.RED.getColor(), false),
                List.of(lore.getString(), lore.getStyle().getColor(), lore.getStyle().italic()));
        // The recipe's own result stack is left with no lore lines.
        assertEquals(List.of(), runeResult.get(DataComponents.LORE).lines());
        // Overlay, then a 102 by 5 bar background at 3,141, then a fill 50 wide at 4,142 for this
        // 50000-mana recipe.
        assertEquals(List.of("botania:textures/gui/petal_overlay.png 38,21 42,11 85x82", "botania:textures/gui/mana_hud.png 3,141 0,0 102x5",
                "botania:textures/gui/mana_hud.png 4,142 0,5 50x3"), blits(rune));
        // The terra plate fill is also 50 wide, though that recipe costs 500000.
        assertEquals("botania:textures/gui/mana_hud.png 4,142 0,5 50x3", blits(shown.get(4)).get(2));

        BotaniaRrvRecipe trade = shown.get(5);
        // Trade inputs take slots 0 and 1 and the output slot 4.
        assertSlots(trade, 0, BotaniaItems.manaCookie, 1, BotaniaItems.runeMana, 4, BotaniaItems.clip);
        assertTrue(trade.isResult(4));

        BotaniaRrvRecipe vial = shown.get(7);
        // Container at 0, the brewed vial at 1, ingredient at 5.
        assertSlots(vial, 0, BotaniaItems.vial, 1, BotaniaItems.brewVial, 5, Items.WHEAT_SEEDS);
        ItemStack brewed = vial.getSlots().get(1).stacks().get(0);
        assertSame(brew, ((BrewItem) brewed.getItem()).getBrew(brewed));
        // Slots 0 and 1 draw a slot background and slot 5 does not.
        assertEquals(List.of(true, true, false), List.of(vial.hasSlotBackground(0), vial.hasSlotBackground(1), vial.hasSlotBackground(5)));

        // Pure daisy: water bucket in, the flower, livingrock out.
        assertSlots(shown.get(10), 0, Items.WATER_BUCKET, 1, BotaniaFlowerBlocks.pureDaisy, 2, BotaniaBlocks.livingrock);
        // Orechid a: cobblestone in, the orechid, dirt out.
        assertSlots(shown.get(12), 0, Blocks.COBBLESTONE, 1, BotaniaFlowerBlocks.orechid, 2, Blocks.DIRT);

        // Orechid a holds 1 of the 4 weight for cobblestone: 25%, right-aligned at x 90; only marimorphosis adds biome lines.
        RecipeScreenContext orechid = render(shown.get(12));
        // Entry 1, not 0, of the drawn list is the percentage text, at 72,3 in 0xFF555555.
        assertEquals(new Text(Component.literal("25%"), 72, 3, 0xFF555555, false, 0), orechid.guiGraphics().drawn().get(1));
        assertEquals(List.of("botania.nei.orechid.ratio"), orechid.tooltip().stream().map(Component::getString).toList());
        RecipeScreenContext mari = render(shown.get(15));
        assertSlots(shown.get(15), 1, BotaniaFlowerBlocks.marimorphosis);
        // For dirt, marimorphosis a weighs 1 against b's 3, so 1 in 4; in a warm biome a's 1 plus
        // its 2 makes 3 of 6, giving 50% and 1 in 2.
        assertEquals(List.of("botania.nei.orechid.ratio [4]", "botania.nei.marimorphosis.biome [botania:warm, 50%]", "botania.nei.orechid.ratio [2]"),
                mari.tooltip().stream().map(BotaniaRrvPluginTest::withArgs).toList());
        // The tooltip hovers over an 18 by 9 area starting where the percentage is drawn.
        assertEquals(List.of(72, 3, 18, 9), List.of(mari.tooltipArea().getX(), mari.tooltipArea().getY(), mari.tooltipArea().getWidth(), mari.tooltipArea().getHeight()));
    }

    @Test
    void showsTheCraftingExtrasAndWorldInteractions() {
        // The four lenses are registered under the test namespace with the property bits given.
        Item powerA = lens("power_a", LensItem.PROP_POWER);
        Item powerB = lens("power_b", LensItem.PROP_POWER);
        Item orient = lens("orient", LensItem.PROP_ORIENTATION);
        Item control = lens("control", LensItem.PROP_CONTROL);
        ((MappedRegistry<Item>) BuiltInRegistries.ITEM).bindTag(BotaniaTags.Items.LENS, List.of(powerA, powerB, orient, control, BotaniaItems.clip));
        ((MappedRegistry<Block>) BuiltInRegistries.BLOCK).bindTag(BotaniaTags.Blocks.PASTURE_SEED_REPLACEABLE, List.of(Blocks.DIRT, Blocks.GRASS_BLOCK));
        // Of these smelting recipes, only cobblestone to dirt ends up as a molten core rod
        // display.
        List<RecipeHolder<?>> smelting = List.of(
                holder("minecraft:cobble_to_dirt", new SmeltingRecipe(Ingredient.of(Blocks.COBBLESTONE), new ItemStack(Blocks.DIRT))),
                holder("minecraft:cobble_to_slime", new SmeltingRecipe(Ingredient.of(Blocks.COBBLESTONE), new ItemStack(Items.SLIME_BALL))),
                holder("minecraft:seeds_to_dirt", new SmeltingRecipe(Ingredient.of(Items.WHEAT_SEEDS), new ItemStack(Blocks.DIRT))));
        // Client recipes get the smelting list and the server none; the displays kept are the
        // crafting extras and world interactions.
        List<ReliableClientRecipe> shown = load(smelting, List.of()).stream().filter(d -> !(d instanceof BotaniaRrvRecipe)).toList();

        List<String> ids = new ArrayList<>();
        for (String will : List.of("ahrim", "dharok", "guthan", "karil", "torag", "verac")) {
            ids.add("botania:crafting/ancient_will/ancient_will_" + will);
        }
        ids.addAll(List.of("botania:crafting/terra_shatterer_tipping", "botania:crafting/composite_lens/power_a",
                "botania:crafting/composite_lens/power_b", "botania:crafting/composite_lens/orient"));
        for (String seed : List.of("grass", "mycelium", "podzol", "dry", "golden", "vivid", "scorched", "infused", "mutated")) {
            ids.add("botania:world/grass_conversion/" + seed + "_seeds");
        }
        // The molten core rod display keeps its smelting recipe's namespace, hence minecraft:.
        ids.addAll(List.of("botania:world/grass_conversion/enchanted_soil", "botania:world/rod/dirt_rod", "botania:world/rod/sky_dirt_rod",
                "botania:world/rod/cobble_rod", "botania:world/rod/water_rod", "minecraft:world/molten_core_rod/cobble_to_dirt",
                "botania:world/wandable/enchanter"));
        // The full list of ids is compared in order, so any added, missing or reordered display
        // fails here.
        assertEquals(ids, shown.stream().map(d -> d.getId().toString()).toList());

        List<ItemStack> wills = shown.subList(0, 6).stream().map(d -> d.getSlots().get(CraftingClientRecipe.RESULT_SLOT).stacks().get(0)).toList();
        // Will display 0: helmet at slot 0, the Ahrim will at 1, the helmet again at result slot
        // 9.
        assertSlots(shown.get(0), 0, BotaniaItems.terrasteelHelm, 1, BotaniaItems.ancientWillAhrim, 9, BotaniaItems.terrasteelHelm);
        // The result helmets differ in components from a plain helmet and from one another, and
        // the tipping result differs from a plain terra pick.
        assertFalse(ItemStack.isSameItemSameComponents(wills.get(0), new ItemStack(BotaniaItems.terrasteelHelm)));
        assertFalse(ItemStack.isSameItemSameComponents(wills.get(0), wills.get(5)));
        assertFalse(ItemStack.isSameItemSameComponents(shown.get(6).getSlots().get(9).stacks().get(0), new ItemStack(BotaniaItems.terraPick)));
        // Inputs and results are parallel: power_a combines with the orientation lens only.
        ReliableClientRecipe composite = shown.get(7);
        // power_a display: power_a at 0, a slime ball at 1, the orientation lens at 2 and a
        // power_a result at 9.
        assertEquals(List.of(List.of(powerA), List.of(Items.SLIME_BALL), List.of(orient), List.of(powerA)),
                List.of(items(composite, 0), items(composite, 1), items(composite, 2), items(composite, 9)));
        // The orientation lens display lists both power lenses as partners in slot 2; the clip in
        // the tag gets no display.
        assertEquals(List.of(powerA, powerB), items(shown.get(9), 2));
        // The composite result differs in components from a plain power_a.
        assertFalse(ItemStack.isSameItemSameComponents(composite.getSlots().get(9).stacks().get(0), new ItemStack(powerA)));

        // Slot 0 lists the pasture seed replaceable blocks bound above, dirt and grass block, then
        // the seeds and the grass block result.
        assertEquals(List.of(List.of(Blocks.DIRT.asItem(), Blocks.GRASS_BLOCK.asItem()), List.of(BotaniaItems.grassSeeds), List.of(Blocks.GRASS_BLOCK.asItem())),
                List.of(items(shown.get(10), 0), items(shown.get(10), 1), items(shown.get(10), 2)));
        // Display 23, the water rod, shows water as a fluid in slot 2.
        assertEquals(List.of(Fluids.WATER), shown.get(23).getSlots().get(2).fluids().stream().map(f -> f.fluid()).toList());
        // Display 24: cobblestone, the smelt rod and dirt, from the smelting recipe kept above.
        assertEquals(List.of(List.of(Blocks.COBBLESTONE.asItem()), List.of(BotaniaItems.smeltRod), List.of(Blocks.DIRT.asItem())),
                List.of(items(shown.get(24), 0), items(shown.get(24), 1), items(shown.get(24), 2)));
        // Display 25 offers either wand in slot 1.
        assertEquals(List.of(BotaniaItems.twigWand, BotaniaItems.dreamwoodWand), items(shown.get(25), 1));

        // Lenses that share a property have no partner and get no display.
        ((MappedRegistry<Item>) BuiltInRegistries.ITEM).bindTag(BotaniaTags.Items.LENS, List.of(powerA, powerB, control));
        // Loading again reads the rebound tag, so power_a, power_b and control produce no
        // composite lens display at all.
        assertTrue(load(smelting, List.of()).stream().noneMatch(d -> d.getId().getPath().startsWith("crafting/composite_lens/")));
    }

    @Test
    void showsTreeSuffusionOnlyWhileTheExtrasModuleIsOn(@TempDir Path config) throws IOException {
        List<RecipeHolder<?>> suffusion = List.of(holder("botania:tree_suffusion/a",
                new TreeSuffusionRecipe(List.of(Ingredient.of(BotaniaItems.runeMana)), new ItemStack(BotaniaItems.clip), 1000)));
        // Suffusion shows as its own botania:tree_suffusion type, result at slot 0 and first input
        // at 2.
        BotaniaRrvRecipe tree = botania(load(suffusion, suffusion)).get(0);
        assertEquals("botania:tree_suffusion botania:tree_suffusion/a", tree.getViewType().getId() + " " + tree.getId());
        assertSlots(tree, 0, BotaniaItems.clip, 2, BotaniaItems.runeMana);
        // The 1000-mana suffusion draws a fill 1 wide.
        assertEquals(List.of("botania:textures/gui/petal_overlay.png 38,21 42,11 85x82", "botania:textures/gui/mana_hud.png 3,141 0,0 102x5",
                "botania:textures/gui/mana_hud.png 4,142 0,5 1x3"), blits(tree));

        // Writes a common config turning the botania_extras module off and loads it into the
        // common spec.
        Files.writeString(config.resolve("botania-common.toml"), "[modules]\nbotania_extras = false\n");
        BotaniaConfigSpec.commonSpec().load(config.resolve("botania-common.toml"));
        try {
            // With the module off, no Botania display is produced for the same recipe.
            assertTrue(botania(load(suffusion, suffusion)).isEmpty());
        } finally {
            // Reloaded from a different file in finally so the module-off setting does not stay
            // loaded for later tests.
            BotaniaConfigSpec.commonSpec().load(config.resolve("absent.toml"));
        }
    }

    @Test
    void takesTheLastServerRecipesWhenTheClientHasNoneAndNothingWithoutALevel() {
        List<RecipeHolder<?>> server = List.of(
                holder("botania:petal_apothecary/server", new PetalApothecaryRecipe(new ItemStack(BotaniaItems.clip), Ingredient.of(Items.WHEAT_SEEDS), List.of())),
                holder("botania:runic_altar/server", new RunicAltarRecipe(new ItemStack(BotaniaItems.clip), Ingredient.of(Items.WHEAT_SEEDS), 10, true, List.of())));
        List<RecipeHolder<?>> client = List.of(
                holder("botania:runic_altar/client", new RunicAltarRecipe(new ItemStack(BotaniaItems.clip), Ingredient.of(Items.WHEAT_SEEDS), 10, true, List.of())));
        // Apothecary recipes come from the server's; the client's runic altar recipes win over the server's.
        assertEquals(List.of("botania:petal_apothecary/server", "botania:runic_altar/client"),
                botania(load(client, server)).stream().map(d -> d.getId().toString()).toList());

        // With no client level, load returns no displays at all, not even the crafting extras; the
        // level is put back in finally.
        Minecraft.getInstance().level = null;
        try {
            assertTrue(load(client, server).isEmpty());
        } finally {
            Minecraft.getInstance().level = new ClientLevel(RegistryAccess.EMPTY);
        }
    }

    @Test
    void showsTheRunicAltarRecipesOwnReagent() {
        List<RecipeHolder<?>> rune = List.of(holder("botania:runic_altar/mana", new RunicAltarRecipe(new ItemStack(BotaniaItems.runeMana),
                Ingredient.of(BotaniaItems.manaCookie), 1000, true, List.of(Ingredient.of(BotaniaItems.runeWater)))));
        // The runic altar's own reagent, here the cookie, shows at slot 2.
        assertSlots(botania(load(rune, rune)).get(0), 2, BotaniaItems.manaCookie);
    }

    private static <T extends Recipe<?>> RecipeHolder<T> holder(String id, T recipe) {
        // The id string is parsed as namespace:path into a recipe registry key.
        return new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.parse(id)), recipe);
    }

    /** The client receives its recipes, the integrated server answers a lookup with its own, then the viewer reloads. */
    private static List<ReliableClientRecipe> load(List<RecipeHolder<?>> client, List<RecipeHolder<?>> server) {
        ClientRecipeManager.INSTANCE.setRecipes(client);
        RecipeManager manager = new RecipeManager();
        manager.replaceRecipes(server);
        BotaniaRecipeTypes.recipeMap(new ServerLevel(RegistryAccess.EMPTY, manager));
        // The reload comes last, after both the client and server sides hold their recipes.
        return host.reload();
    }

    private static List<BotaniaRrvRecipe> botania(List<ReliableClientRecipe> shown) {
        // Keeps only Botania's own displays, in the order the host returned them.
        return shown.stream().filter(BotaniaRrvRecipe.class::isInstance).map(BotaniaRrvRecipe.class::cast).toList();
    }

    private static Item lens(String name, int props) {
        // Registered under the test namespace with a plain LensItem carrying the given property
        // bits.
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("test", name), new LensItem(new Item.Properties(), props));
    }

    private static List<Item> items(ReliableClientRecipe display, int slot) {
        // Items only; counts and components are dropped.
        return display.getSlots().get(slot).stacks().stream().map(ItemStack::getItem).toList();
    }

    /** Pairs of slot index and the one thing that slot shows. */
    private static void assertSlots(ReliableClientRecipe display, Object... expected) {
        // Indices and items alternate, so an odd number of arguments throws on expected[i + 1].
        for (int i = 0; i < expected.length; i += 2) {
            SlotContent slot = display.getSlots().get((Integer) expected[i]);
            // Each listed slot must show exactly one item, compared by item alone; the failure
            // message names the slot index.
            assertEquals(List.of(((ItemLike) expected[i + 1]).asItem()), slot.stacks().stream().map(ItemStack::getItem).toList(), "slot " + expected[i]);
        }
    }

    private static Rect2i area(ReliableClientRecipe display, int slot) {
        // Slot areas come from the view type, so displays of the same type share them.
        return display.getViewType().getSlotAreas().get(slot);
    }

    private static RecipeScreenContext render(ReliableClientRecipe display) {
        // A fresh graphics extractor per call, so drawn() holds only this display's output.
        RecipeScreenContext context = new RecipeScreenContext(new GuiGraphicsExtractor(), new Font());
        display.renderRecipe(context);
        return context;
    }

    private static List<String> blits(ReliableClientRecipe display) {
        List<String> blits = new ArrayList<>();
        for (Drawn drawn : render(display).guiGraphics().drawn()) {
            // Only blits are kept, formatted as texture, x,y, u,v cut to ints, then width x
            // height; text and other entries are skipped.
            if (drawn instanceof Blit b) {
                blits.add(b.texture() + " " + b.x() + "," + b.y() + " " + (int) b.u() + "," + (int) b.v() + " " + b.width() + "x" + b.height());
            }
        }
        return blits;
    }

    private static String withArgs(Component line) {
        // Throws ClassCastException if the line is not translatable.
        TranslatableContents contents = (TranslatableContents) line.getContents();
        // Component arguments print their string, any other argument prints through
        // String.valueOf.
        return contents.getKey() + " " + Arrays.stream(contents.getArgs()).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toList();
    }
}
