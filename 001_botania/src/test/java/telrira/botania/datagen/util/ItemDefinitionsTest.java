/*
 * Checks that ItemDefinitions writes item definition files, and that its static helpers write
 * blockstate and model JSON into a pack output. Item definitions come from three sources: models
 * accepted directly, copies taken from a donor item, and item models filled in from a list of ids.
 * The host starts once on the client side before any test runs. A unit tint codec is registered so
 * that tint sources can be written with a type id. Each test writes into its own temporary
 * directory and compares files after all whitespace is stripped, so the formatting of the output
 * never matters.
 */
package telrira.botania.datagen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.math.Quadrant;
import com.mojang.serialization.MapCodec;

import org.jspecify.annotations.Nullable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.model.ModelInstance;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelDispatcher;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;

class ItemDefinitionsTest {
    @TempDir
    static Path game;
    /**
     * Each test gets a fresh output root, so the count of three item files in the first test
     * cannot pick up files written by the other test.
     */
    @TempDir
    Path out;

    /** A tint source of a type registered as {@code botania:test}. */
    private record Tint() implements ItemTintSource {
        /**
         * A unit codec encodes to an empty map, so with its registered type id a Tint is written
         * as {"type":"botania:test"}, as the rune_water assertion expects.
         */
        static final MapCodec<Tint> CODEC = MapCodec.unit(new Tint());

        @Override
        public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner) {
            return -1;
        }

        @Override
        public MapCodec<Tint> type() {
            return CODEC;
        }
    }

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.CLIENT, List.of(), game);
        // This runs after the host start. Without this id mapping, the tint given to rune_water
        // could not be written with a type.
        ItemTintSources.ID_MAPPER.put(id("test"), Tint.CODEC);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }

    private String read(String path) throws IOException {
        // Every whitespace character is removed, including any inside strings; none of the
        // compared values contain spaces.
        return Files.readString(out.resolve("assets/botania/" + path)).replaceAll("\\s", "");
    }

    @Test
    void definitionsCopiesAndFilledItemModelsAreSaved() throws IOException {
        ItemDefinitions definitions = new ItemDefinitions();
        // rune_mana is the donor here: it is the only item with an accepted definition.
        definitions.accept(BotaniaItems.runeMana, ItemDefinitions.model(id("item/rune_mana"), List.of()));
        // The copy only records rune_fire as taking rune_mana's definition; nothing is written
        // until save.
        definitions.copy(BotaniaItems.runeMana, BotaniaItems.runeFire);
        // Only item/ models of registered items that have no definition and no pending copy are filled.
        definitions.fillFromItemModels(List.of(id("item/rune_water"), id("item/rune_fire"), id("item/rune_mana"), id("block/rune_air"),
                id("item/no_such_item")), item -> item == BotaniaItems.runeWater ? List.of(new Tint()) : List.of());
        // save returns a future, and join waits for it, so the files exist before they are listed
        // and read.
        definitions.save(CachedOutput.NO_CACHE, new PackOutput(out)).join();

        try (Stream<Path> files = Files.list(out.resolve("assets/botania/items"))) {
            // Three files are written: rune_mana was accepted, rune_fire was copied and rune_water
            // was filled. The block/ id and the unregistered id in the fill list add none.
            assertEquals(3, files.count());
        }
        assertEquals("{\"model\":{\"type\":\"minecraft:model\",\"model\":\"botania:item/rune_mana\"}}", read("items/rune_mana.json"));
        // The copy's JSON matches the donor's exactly.
        assertEquals(read("items/rune_mana.json"), read("items/rune_fire.json"));
        // Only rune_water gets a non-empty tint list from the lambda, so only its JSON has a tints
        // array; rune_mana shows that an empty list is left out.
        assertEquals("{\"model\":{\"type\":\"minecraft:model\",\"model\":\"botania:item/rune_water\",\"tints\":[{\"type\":\"botania:test\"}]}}",
                read("items/rune_water.json"));

        // A second accept for an item that already has a definition throws, even after the
        // definitions were saved.
        assertThrows(IllegalStateException.class,
                () -> definitions.accept(BotaniaItems.runeMana, ItemDefinitions.model(id("item/other"), List.of())));
        ItemDefinitions missingDonor = new ItemDefinitions();
        // A copy from a donor that has no definition is not rejected when the copy is recorded.
        missingDonor.copy(BotaniaItems.runeAir, BotaniaItems.runeEarth);
        // The failure surfaces in save itself, thrown directly rather than through the future,
        // because the lambda never calls join.
        assertThrows(IllegalStateException.class, () -> missingDonor.save(CachedOutput.NO_CACHE, new PackOutput(out)));
    }

    @Test
    void blockStatesFromVariantsAndModelsAreSaved() throws IOException {
        // The three keys cover a plain single model, one variant with a y rotation and uvlock, and
        // a weighted list of two variants.
        BlockStateModelDispatcher states = new BlockStateModelDispatcher(Map.of(
                "", VariantBuilder.plain(id("block/livingrock")),
                "facing=east", VariantBuilder.of(id("block/livingrock")).yRot(Quadrant.R90).uvLock(true).multi(),
                "axis=x", VariantBuilder.multi(VariantBuilder.of(id("block/a")).weight(3), VariantBuilder.of(id("block/b")).xRot(Quadrant.R270))));
        ItemDefinitions.saveBlockStates(CachedOutput.NO_CACHE, new PackOutput(out), List.of(generator(BotaniaBlocks.livingrock, states))).join();
        String json = read("blockstates/livingrock.json");
        // Each variant is checked as a fragment, because Map.of has no fixed iteration order.
        // Quadrants are written as degrees (R90 becomes 90, R270 becomes 270), and fields left
        // unset are omitted, so the "" entry holds only its model.
        for (String part : List.of("\"\":{\"model\":\"botania:block/livingrock\"}",
                "\"facing=east\":{\"model\":\"botania:block/livingrock\",\"y\":90,\"uvlock\":true}",
                "\"axis=x\":[{\"model\":\"botania:block/a\",\"weight\":3},{\"model\":\"botania:block/b\",\"x\":270}]")) {
            assertTrue(json.contains(part), json);
        }
        // Two generators for the same block, manaPool, make saveBlockStates throw directly, before
        // any future is joined.
        assertThrows(IllegalStateException.class, () -> ItemDefinitions.saveBlockStates(CachedOutput.NO_CACHE, new PackOutput(out),
                List.of(generator(BotaniaBlocks.manaPool, states), generator(BotaniaBlocks.manaPool, states))));

        JsonModelBuilder model = new JsonModelBuilder(id("block/livingrock")).parent("minecraft:block/cube_all").texture("all", "botania:block/livingrock");
        // The model is written to models/block/livingrock.json, a path derived from its id, and
        // the file content is exactly what toJson returns.
        ItemDefinitions.saveModels(CachedOutput.NO_CACHE, new PackOutput(out), Map.of(model.getId(), (ModelInstance) model::toJson)).join();
        assertEquals(model.toJson().toString(), read("models/block/livingrock.json"));
    }

    /**
     * Builds a generator that returns a fixed block and a fixed dispatcher, which is all
     * saveBlockStates reads from it here.
     */
    private static BlockModelDefinitionGenerator generator(Block block, BlockStateModelDispatcher states) {
        return new BlockModelDefinitionGenerator() {
            @Override
            public Block block() {
                return block;
            }

            @Override
            public BlockStateModelDispatcher create() {
                return states;
            }
        };
    }
}
