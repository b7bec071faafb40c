/*
 * Checks the Thaumaturge integration with Thaumaturge loaded: the inkwell as a mana item, the
 * revealing helmets, the helm recipe, the aspect data pack, and the aura node speed boost. Before
 * the host starts, setup registers the goggles upgrade component and the goggles item, and writes
 * a common config. That config sets the speed multiplier to 2.5 and turns the brewery boost off.
 * The Started handle is kept, so the pack test can post AddPackFindersEvent again later.
 */
package telrira.botania.integration.thaumaturge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonParser;
import com.leclowndu93150.thaumaturge.api.items.IVisDiscountGear;
import com.leclowndu93150.thaumaturge.content.aura.node.BlockEntityNode;
import com.mojang.serialization.JsonOps;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.util.Unit;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.api.BotaniaRegistries;
import telrira.botania.api.mana.ManaBarTooltip;
import telrira.botania.api.mana.ManaItem;
import telrira.botania.registry.BotaniaItems;

class ThaumaturgeIntegrationTest {
    @TempDir
    static Path game;
    /**
     * Kept so that packs() can post new events after setup.
     */
    static StandInHost.Started started;
    /**
     * These goggles are a recipe input in the helm recipe test.
     */
    static Item goggles;

    @BeforeAll
    static void start() throws Exception {
        // What Thaumaturge itself registers: the goggles upgrade marker and its goggles.
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("thaumaturge", "goggles_upgrade"),
                DataComponentType.<Unit>builder().build());
        goggles = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("thaumaturge", "goggles_revealing"),
                new Item(new Item.Properties()));
        // The config has to exist before start, because start reads it. The multiplier of 2.5
        // shows up in the node test, and affectBrewery = false makes the BREWERY target return 1.
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/botania-common.toml"), """
                [integrations.thaumaturge.nodeBoost]
                speedMultiplier = 2.5
                affectBrewery = false
                """);
        started = StandInHost.start(Dist.DEDICATED_SERVER, List.of("thaumaturge"), game);
    }

    private static Item item(String path) {
        // orElseThrow makes a missing registration fail at the lookup itself.
        return BuiltInRegistries.ITEM.getOptional(Identifier.fromNamespaceAndPath("botania", path)).orElseThrow();
    }

    /**
     * Collects the hover text lines using an empty tooltip context and the default display.
     */
    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, new Item.TooltipContext() {
        }, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void theInkwellStoresManaAsInkAndTheHelmsRevealWithADiscount() {
        Item inkwell = item("mana_inkwell");
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(BotaniaRegistries.BOTANIA_TAB_KEY);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.EMPTY));
        // The Botania tab holds two inkwells: an empty one and a full one with 50,000 mana.
        List<Integer> inkwellMana = tab.getDisplayItems().stream().filter(stack -> stack.is(inkwell)).map(ManaInkwellItem::getMana).toList();
        assertEquals(List.of(0, 50_000), inkwellMana);

        ItemStack stack = new ItemStack(inkwell);
        ManaItem mana = stack.getCapability(BotaniaCapabilities.MANA_ITEM);
        assertEquals(0, mana.getMana());
        assertEquals(50_000, mana.getMaxMana());
        mana.addMana(25_250);
        assertEquals(25_250, mana.getMana());
        // 25,250 of 50,000 is 50.5%. This shows as 50 of 100 in the tooltip and as a damage value
        // of 50.
        assertEquals(50, stack.getDamageValue());
        assertEquals(List.of(Component.translatable("botania.thaumaturge.inkwell", 50, 100).withStyle(ChatFormatting.GRAY)), tooltip(stack));
        assertTrue(inkwell.isBarVisible(stack));
        // At that fill the bar is 7 wide, and the tooltip image carries the exact fraction 25,250
        // / 50,000.
        assertEquals(7, inkwell.getBarWidth(stack));
        assertEquals(Optional.of(new ManaBarTooltip(25_250 / 50_000f)), inkwell.getTooltipImage(stack));
        // Draining more than is stored clamps the mana to 0.
        mana.addMana(-100_000);
        assertEquals(0, mana.getMana());
        // At zero mana the custom data component is removed entirely.
        assertNull(stack.get(DataComponents.CUSTOM_DATA), "no partial mana is left behind");
        // Overfilling clamps to the maximum, and a full inkwell hides its bar.
        mana.addMana(100_000);
        assertFalse(inkwell.isBarVisible(stack));
        assertTrue(mana.isNoExport());

        // Each of the three tiers gives a vis discount of 5, carries the goggles upgrade
        // component, and has the same two purple tooltip lines.
        for (String tier : List.of("manasteel", "elementium", "terrasteel")) {
            ItemStack helm = new ItemStack(item(tier + "_helmet_revealing"));
            assertEquals(5, assertInstanceOf(IVisDiscountGear.class, helm.getItem()).getVisDiscount(helm));
            assertTrue(helm.has(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath("thaumaturge", "goggles_upgrade"))));
            assertEquals(List.of(Component.translatable("botania.thaumaturge.revealing").withStyle(ChatFormatting.DARK_PURPLE),
                    Component.translatable("botania.thaumaturge.vis_discount", 5).withStyle(ChatFormatting.DARK_PURPLE)), tooltip(helm));
        }
        // Only the terrasteel tier is checked for fire resistance and uncommon rarity.
        assertTrue(item("terrasteel_helmet_revealing").isFireResistant());
        assertEquals(Rarity.UNCOMMON, new ItemStack(item("terrasteel_helmet_revealing")).get(DataComponents.RARITY));
    }

    @Test
    void theHelmRevealingRecipeKeepsTheHelmetsComponents() {
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.fromNamespaceAndPath("botania", "helm_revealing"));
        assertEquals(HelmRevealingRecipe.SERIALIZER, serializer);
        // The recipe is parsed from JSON through the serializer's map codec.
        HelmRevealingRecipe recipe = HelmRevealingRecipe.SERIALIZER.codec().codec().parse(JsonOps.INSTANCE, JsonParser.parseString("""
                {"type": "botania:helm_revealing", "category": "equipment",
                 "ingredients": ["botania:manasteel_helmet", "thaumaturge:goggles_revealing"],
                 "result": {"id": "botania:manasteel_helmet_revealing"}}""")).getOrThrow();
        assertEquals(serializer, recipe.getSerializer());

        ItemStack worn = new ItemStack(BotaniaItems.manasteelHelm);
        worn.set(DataComponents.CUSTOM_NAME, Component.literal("Worn"));
        worn.set(DataComponents.DAMAGE, 30);
        ItemStack namedGoggles = new ItemStack(goggles);
        namedGoggles.set(DataComponents.CUSTOM_NAME, Component.literal("Goggles"));
        // In a 2x2 grid, the goggles sit top-left and the helmet bottom-right with empty cells
        // between them, and the recipe still matches.
        CraftingInput input = CraftingInput.of(2, 2, List.of(namedGoggles, ItemStack.EMPTY, ItemStack.EMPTY, worn));
        assertTrue(recipe.matches(input, null));
        // The result keeps the helmet's name and damage. The goggles' name "Goggles" does not
        // carry over.
        ItemStack result = recipe.assemble(input);
        assertTrue(result.is(item("manasteel_helmet_revealing")));
        assertEquals(Component.literal("Worn"), result.getHoverName());
        assertEquals(30, result.get(DataComponents.DAMAGE));

        // A 2x1 grid with an unchanged helmet gives a result with an empty component patch.
        ItemStack plain = recipe.assemble(CraftingInput.of(2, 1, List.of(new ItemStack(BotaniaItems.manasteelHelm), namedGoggles)));
        assertTrue(plain.getComponentsPatch().isEmpty(), "a helmet without changes passes none on, nor do the goggles");
    }

    @Test
    void theAspectPackIsAddedFromTheModFileForServerDataOnly(@TempDir Path modFile) throws Exception {
        // The build's data run put the pack into the mod file.
        List<Pack> built = packs(PackType.SERVER_DATA);
        // The only server data pack is the one the build placed in the real mod file.
        assertEquals(List.of("mod/botania_thaumaturge_aspects"), built.stream().map(Pack::getId).toList());
        assertNotNull(built.get(0).open().getResource(PackType.SERVER_DATA,
                Identifier.fromNamespaceAndPath("thaumaturge", "data_maps/item/base_aspects.json")));

        // The temp directory gets the aspect data but no pack.mcmeta yet.
        Path pack = Files.createDirectories(modFile.resolve("resourcepacks/thaumaturge_aspects/data/thaumaturge/data_maps/item"));
        Files.writeString(pack.resolve("base_aspects.json"), "{\"values\": {}}");
        ModContainer botania = ModList.get().getModContainerById("botania").orElseThrow();
        // A botania container rooted at the temp directory is added, and from here on the pack
        // finder reads from that directory.
        ModList.get().add(new ModContainer("botania", botania.getEventBus(), modFile));
        assertEquals(List.of(), packs(PackType.SERVER_DATA), "no pack.mcmeta, no pack");

        Files.writeString(modFile.resolve("resourcepacks/thaumaturge_aspects/pack.mcmeta"),
                "{\"pack\": {\"description\": \"Botania aspects for Thaumaturge\", \"min_format\": 101, \"max_format\": 101}}");
        // Once pack.mcmeta is written, the pack is found under the same id.
        List<Pack> found = packs(PackType.SERVER_DATA);
        assertEquals(1, found.size());
        Pack aspects = found.get(0);
        assertEquals("mod/botania_thaumaturge_aspects", aspects.getId());
        assertEquals(PackSource.BUILT_IN, aspects.location().source());
        // The pack is built in, required and placed at the top without a fixed position, and its
        // description comes from pack.mcmeta.
        assertEquals(new PackSelectionConfig(true, Pack.Position.TOP, false), aspects.selectionConfig());
        assertEquals("Botania aspects for Thaumaturge", aspects.getDescription().getString());
        assertNotNull(aspects.open().getResource(PackType.SERVER_DATA,
                Identifier.fromNamespaceAndPath("thaumaturge", "data_maps/item/base_aspects.json")));
        // Client resources get no pack.
        assertEquals(List.of(), packs(PackType.CLIENT_RESOURCES));
    }

    private static List<Pack> packs(PackType type) {
        List<Pack> packs = new ArrayList<>();
        // Each call posts a fresh event and has every registered source load its packs into the
        // list.
        started.post(new AddPackFindersEvent(type)).sources().forEach(source -> source.loadPacks(packs::add));
        return packs;
    }

    @Test
    void aNearbyAuraNodeSpeedsUpTheEnabledTargets() {
        assertTrue(NodeBoostApi.isAvailable(), "common setup installs the node locator");
        Level level = new Level(false, RegistryAccess.EMPTY);
        BlockPos node = new BlockPos(100, 64, 100);
        // The node sits at x 100, with the air state.
        level.setBlockEntity(new BlockEntityNode(node, Blocks.AIR.defaultBlockState()));

        // Range 8 (the default) reaches across the chunk border at x = 96 and includes its boundary.
        assertEquals(2.5, NodeBoostApi.multiplier(level, new BlockPos(92, 64, 100), NodeBoostApi.Target.SPREADER));
        // x 91 is 9 blocks away, out of range, so the multiplier is 1.
        assertEquals(1, NodeBoostApi.multiplier(level, new BlockPos(91, 64, 100), NodeBoostApi.Target.SPREADER));
        // The brewery is only 5 blocks away but stays at 1, because the config turned that target
        // off.
        assertEquals(1, NodeBoostApi.multiplier(level, new BlockPos(100, 64, 95), NodeBoostApi.Target.BREWERY), "switched off");

        NodeBoostTracker tracker = new NodeBoostTracker();
        // The flower is 4 blocks from the node, so it is boosted.
        tracker.update(level, new BlockPos(104, 64, 100), NodeBoostApi.Target.GENERATING_FLOWER);
        assertTrue(tracker.isBoosted());
        List<Integer> extra = new ArrayList<>();
        for (int tick = 0; tick < 4; tick++) {
            extra.add(tracker.consumeExtraTicks());
        }
        // With a multiplier of 2.5, a tick gets 1.5 extra ticks on average, given out as 1 and 2
        // in turn: 1 + 2 = 3 extra over every two ticks.
        assertEquals(List.of(1, 2, 1, 2), extra);
        // The multiplier is passed to the translation as the string "2.5".
        assertEquals(Component.translatable("botania.thaumaturge.node_boost", "2.5"), NodeBoostApi.tooltip(2.5));

        level.removeBlockEntity(node);
        level.setGameTime(20);
        // After the node is removed and game time moves to 20, a rescan finds no node, and the
        // multiplier drops back to 1.
        assertEquals(1, NodeBoostApi.multiplier(level, new BlockPos(92, 64, 100), NodeBoostApi.Target.SPREADER), "the node is gone once rescanned");
    }
}
