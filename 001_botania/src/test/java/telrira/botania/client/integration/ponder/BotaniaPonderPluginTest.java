/*
 * Starts the client with the ponder, catnip, create and masterfulbotany mod ids, reloads the
 * ponder index once and builds every storyboard's scene, keyed by scene id, for all tests to
 * share. The tests check how storyboards group by schematic, which tags and components they carry,
 * that each scene's text instructions carry keys numbered from 1 and match the English lang table,
 * and that the mana values written into block entities follow fixed sequences. The helpers filter
 * a scene's recorded instructions by kind and read the mana integer out of block entity NBT at one
 * position.
 */
package telrira.botania.client.integration.ponder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.client.scene.PonderInstruction;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.Selection;
import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.PonderStoryBoardEntry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.integration.create.ManaMotorScenes;

class BotaniaPonderPluginTest {
    @TempDir
    static Path game;
    static List<PonderStoryBoardEntry> boards;
    /**
     * A LinkedHashMap keeps scenes in storyboard order; a repeated scene id would overwrite the
     * earlier entry, so the count of 74 checked later also shows every id is distinct.
     */
    static Map<String, SceneBuilder> scenes = new LinkedHashMap<>();

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.CLIENT, List.of("ponder", "catnip", "create", "masterfulbotany"), game);
        PonderIndex.reload();
        boards = PonderIndex.getStoryBoards();
        for (PonderStoryBoardEntry board : boards) {
            SceneBuilder scene = board.createScene();
            scenes.put(scene.getSceneId(), scene);
        }
    }

    @Test
    void thePluginPonderFindsRegistersEveryStoryboardWithItsSchematicAndTags() {
        // A trailing underscore and digits are cut from each schematic path, so
        // functional_flower_11 counts under functional_flower; 28 + 14 + 32 make 74 boards.
        Map<String, Long> bySchematic = boards.stream()
                .collect(Collectors.groupingBy(b -> b.schematic().getPath().replaceAll("_\\d+$", ""), Collectors.counting()));
        assertEquals(Map.of("functional_flower", 28L, "flower_plate", 14L, "mana_plate", 32L), bySchematic);
        // Spreaders (with the alfsteel one, Masterful Botany being loaded) are keyed by block, lenses by item.
        long spreaders = boards.stream().filter(b -> b.schematic().getPath().equals("mana_plate_9")
                && BuiltInRegistries.BLOCK.containsKey(b.components().get(0))).count();
        // Seven counts the alfsteel spreader on top of the six present when masterfulbotany is not
        // loaded.
        assertEquals(7, spreaders);
        assertEquals(Set.of(BotaniaPonderTags.FLOWERS, BotaniaPonderTags.MANA_NETWORK), PonderIndex.getTags());
        // Every board's tags must be among the registered tags; the board's own toString names it
        // on failure.
        boards.forEach(b -> assertTrue(PonderIndex.getTags().containsAll(b.tags()), b.toString()));

        PonderStoryBoardEntry first = boards.get(0);
        assertEquals(List.of(id("agricarnation"), id("floating_agricarnation"), id("agricarnation_chibi"),
                id("floating_agricarnation_chibi")), first.components());
        assertEquals(id("functional_flower_11"), first.schematic());
        assertEquals(List.of(BotaniaPonderTags.FLOWERS), first.tags());
        // Create being loaded, the Mana Motor scenes and tags were asked for by name, with Ponder's own helpers.
        assertEquals(2, ManaMotorScenes.HELPERS.size());
        assertInstanceOf(PonderTagRegistrationHelper.class, ManaMotorScenes.HELPERS.get(0));
        assertInstanceOf(PonderSceneRegistrationHelper.class, ManaMotorScenes.HELPERS.get(1));
    }

    @Test
    void everyStoryboardRunsToItsEndWithTextKeysNumberedAsTheLangKeys() {
        // One scene per storyboard.
        assertEquals(74, scenes.size());
        Map<String, String> english = new HashMap<>();
        // Only the English line of each lang entry is kept; the third value is ignored.
        PonderStringsFunctional.lang((key, en, es) -> english.put(key, en));
        Map<String, Integer> textCounts = new HashMap<>();
        scenes.forEach((id, scene) -> {
            List<PonderInstruction> texts = of(scene, "text");
            for (int i = 0; i < texts.size(); i++) {
                // Keys number a scene's text instructions from 1 in recorded order, so the third
                // text of scene x is botania.ponder.x.text_3.
                String key = "botania.ponder." + id + ".text_" + (i + 1);
                assertEquals(key, texts.get(i).get("key"));
                // Scenes whose text the tree does not hold show the key, as the game does.
                assertEquals(english.getOrDefault(key, key), texts.get(i).get("text"));
            }
            textCounts.put(id, texts.size());
        });
        // The functional scenes give exactly the lines lang() writes for them.
        long functionalLines = english.keySet().stream().filter(k -> k.contains(".text_")).count();
        // Equal counts mean the lang table holds text keys only for the functional flower scenes,
        // one per line those scenes show.
        assertEquals(functionalLines, textCounts.entrySet().stream().filter(e -> e.getKey().startsWith("functional_flower_"))
                .mapToInt(Map.Entry::getValue).sum());
        assertEquals(List.of(5, 3, 2, 5), List.of(textCounts.get("flower_dandelifeon"), textCounts.get("lens_normal"),
                textCounts.get("lens_speed"), textCounts.get("spreader_alfsteel")));

        SceneBuilder agricarnation = scenes.get("functional_flower_agricarnation");
        assertEquals("Growing Plants with the Agricarnation", of(agricarnation, "title").get(0).get("text"));
        // The first six instructions, in order: title, a custom callback, the base plate steps and
        // an idle.
        assertEquals(List.of("title", "custom", "base_plate", "scale", "show_base_plate", "idle"),
                agricarnation.getInstructions().subList(0, 6).stream().map(PonderInstruction::kind).toList());
        PonderScene played = new PonderScene();
        // The custom instruction's callback sets the world bounds; run on a fresh PonderScene it
        // gives a box from 0 to 10 on each axis.
        @SuppressWarnings("unchecked")
        Consumer<PonderScene> bounds = (Consumer<PonderScene>) of(agricarnation, "custom").get(0).get("callback");
        bounds.accept(played);
        assertEquals(new BoundingBox(0, 0, 0, 10, 10, 10), played.getWorld().getBounds());

        // Only the fourth mana value written at 7,1,4 is compared: 151000.
        assertEquals(List.of(151000), mana(scenes.get("lens_damage"), new BlockPos(7, 1, 4)).subList(3, 4));
        // Two pools in one scene: the one at x 3 ends at 352000 and the one at x 0 at 300000.
        List<Integer> near = mana(scenes.get("spreader_mana"), new BlockPos(3, 1, 4));
        List<Integer> back = mana(scenes.get("spreader_mana"), new BlockPos(0, 1, 4));
        assertEquals(352000, near.get(near.size() - 1));
        assertEquals(300000, back.get(back.size() - 1));
        // The last mana written at 8,1,8 in the dandelifeon scene is 60000.
        List<Integer> dandelifeon = mana(scenes.get("flower_dandelifeon"), new BlockPos(8, 1, 8));
        assertEquals(60000, dandelifeon.get(dandelifeon.size() - 1));
    }

    @Test
    void deliveriesAfterASpreaderRaceCarryOnFromWhatTheRaceLeftInThePool() {
        BlockPos pool = new BlockPos(7, 1, 3);
        // Each later delivery adds a fixed step to what the race left: 30000 for elven (360000,
        // 390000, 420000), 64000 for elementium and 32000 for alfsteel.
        assertEquals(List.of(360000, 390000, 420000), last(3, mana(scenes.get("spreader_elven"), pool)));
        assertEquals(List.of(352000, 416000, 480000, 544000, 608000), last(5, mana(scenes.get("spreader_elementium"), pool)));
        assertEquals(List.of(832000, 864000, 896000, 928000, 960000), last(5, mana(scenes.get("spreader_alfsteel"), pool)));
    }

    /**
     * Takes the tail of the list; a count larger than the list makes subList throw.
     */
    private static List<Integer> last(int count, List<Integer> values) {
        return values.subList(values.size() - count, values.size());
    }

    /**
     * Instructions of one kind, in the order the scene recorded them.
     */
    private static List<PonderInstruction> of(SceneBuilder scene, String kind) {
        return scene.getInstructions().stream().filter(i -> i.kind().equals(kind)).toList();
    }

    /** The mana values written, in order, to the block entity at the position. */
    private static List<Integer> mana(SceneBuilder scene, BlockPos pos) {
        // A write counts for pos whenever its selection includes it, so one write over several
        // blocks appears for each of them; orElseThrow fails if a tag has no mana int.
        return of(scene, "block_entity_nbt").stream()
                .filter(i -> ((Selection) i.get("selection")).positions().contains(pos))
                .map(i -> ((CompoundTag) i.get("tag")).getInt("mana").orElseThrow())
                .toList();
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
