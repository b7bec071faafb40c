/*
 * Pairs each functional flower with a Ponder storyboard method, a plate number and the block
 * variants that should open its scene, then registers those pairs and answers membership queries
 * over their block ids. The table is built once, on the first call to either register or covers,
 * and both share it through a static field. register passes all of an entry's variant ids to one
 * forComponents call, so a flower's plain, floating and, where listed, chibi forms all show the
 * same storyboard. covers merges every entry's ids into one set and tests the given id against it.
 */
package telrira.botania.client.integration.ponder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.scene.PonderStoryBoard;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

import telrira.botania.registry.BotaniaFlowerBlocks;

/**
 * Assigns a functional-flower storyboard to each listed flower. Each flower gets its own scene
 * named {@code functional_flower_<plate>}.
 */
final class FunctionalFlowerPonder {

    /**
     * One table row holds the flower's name, the plate number that becomes part of the scene name,
     * the storyboard method, and the blocks that open that storyboard. Rows here pass either two
     * blocks (plain and floating) or four (adding the chibi and chibi floating forms).
     */
    private record Entry(String flower, int plate, PonderStoryBoard board, Block... blocks) {
        List<Identifier> ids() {
            // Resolves each block to its registry id when called, in argument order. The ids are
            // worked out again on every call rather than kept.
            return Arrays.stream(blocks).map(BuiltInRegistries.BLOCK::getKey).toList();
        }
    }

    /**
     * Null until the first entries() call. After that, the same list serves every register and
     * covers call.
     */
    private static List<Entry> entries;

    /**
     * Only static members are used, so no instance is ever created.
     */
    private FunctionalFlowerPonder() {}

    // Built lazily on first use.
    private static List<Entry> entries() {
        // Filling the list only on first use means the BotaniaFlowerBlocks fields are read at that
        // point, not when this class loads.
        if (entries == null) {
            entries = buildEntries();
        }
        return entries;
    }

    private static List<Entry> buildEntries() {
        // register walks the rows in the order they are added here, so scenes are added in this
        // alphabetical sequence.
        List<Entry> list = new ArrayList<>();

        // Example: this row yields four ids and plate 11, so register files all four under the
        // scene name functional_flower_11.
        list.add(new Entry("agricarnation", 11, FunctionalFlowerScenesWorld::agricarnation,
                BotaniaFlowerBlocks.agricarnation, BotaniaFlowerBlocks.agricarnationFloating,
                BotaniaFlowerBlocks.agricarnationChibi, BotaniaFlowerBlocks.agricarnationChibiFloating));
        list.add(new Entry("bellethorn", 7, FunctionalFlowerScenesMobs::bellethorn,
                BotaniaFlowerBlocks.bellethorn, BotaniaFlowerBlocks.bellethornFloating,
                BotaniaFlowerBlocks.bellethornChibi, BotaniaFlowerBlocks.bellethornChibiFloating));
        list.add(new Entry("bergamute", 9, FunctionalFlowerScenesWorld::bergamute,
                BotaniaFlowerBlocks.bergamute, BotaniaFlowerBlocks.bergamuteFloating));
        list.add(new Entry("bubbell", 9, FunctionalFlowerScenesWorld::bubbell,
                BotaniaFlowerBlocks.bubbell, BotaniaFlowerBlocks.bubbellFloating,
                BotaniaFlowerBlocks.bubbellChibi, BotaniaFlowerBlocks.bubbellChibiFloating));
        list.add(new Entry("clayconia", 11, FunctionalFlowerScenesWorld::clayconia,
                BotaniaFlowerBlocks.clayconia, BotaniaFlowerBlocks.clayconiaFloating,
                BotaniaFlowerBlocks.clayconiaChibi, BotaniaFlowerBlocks.clayconiaChibiFloating));
        list.add(new Entry("daffomill", 9, FunctionalFlowerScenesItems::daffomill,
                BotaniaFlowerBlocks.daffomill, BotaniaFlowerBlocks.daffomillFloating));
        list.add(new Entry("dreadthorn", 7, FunctionalFlowerScenesMobs::dreadthorn,
                BotaniaFlowerBlocks.dreadthorn, BotaniaFlowerBlocks.dreadthornFloating));
        list.add(new Entry("exoflame", 7, FunctionalFlowerScenesWorld::exoflame,
                BotaniaFlowerBlocks.exoflame, BotaniaFlowerBlocks.exoflameFloating));
        list.add(new Entry("fallen_kanade", 7, FunctionalFlowerScenesMobs::fallenKanade,
                BotaniaFlowerBlocks.fallenKanade, BotaniaFlowerBlocks.fallenKanadeFloating));
        list.add(new Entry("heisei_dream", 9, FunctionalFlowerScenesMobs::heiseiDream,
                BotaniaFlowerBlocks.heiseiDream, BotaniaFlowerBlocks.heiseiDreamFloating));
        list.add(new Entry("hopperhock", 9, FunctionalFlowerScenesItems::hopperhock,
                BotaniaFlowerBlocks.hopperhock, BotaniaFlowerBlocks.hopperhockFloating,
                BotaniaFlowerBlocks.hopperhockChibi, BotaniaFlowerBlocks.hopperhockChibiFloating));
        list.add(new Entry("hyacidus", 7, FunctionalFlowerScenesMobs::hyacidus,
                BotaniaFlowerBlocks.hyacidus, BotaniaFlowerBlocks.hyacidusFloating));
        list.add(new Entry("jaded_amaranthus", 9, FunctionalFlowerScenesWorld::jadedAmaranthus,
                BotaniaFlowerBlocks.jadedAmaranthus, BotaniaFlowerBlocks.jadedAmaranthusFloating));
        list.add(new Entry("jiyuulia", 11, FunctionalFlowerScenesMobs::jiyuulia,
                BotaniaFlowerBlocks.jiyuulia, BotaniaFlowerBlocks.jiyuuliaFloating,
                BotaniaFlowerBlocks.jiyuuliaChibi, BotaniaFlowerBlocks.jiyuuliaChibiFloating));
        list.add(new Entry("labellia", 7, FunctionalFlowerScenesItems::labellia,
                BotaniaFlowerBlocks.labellia, BotaniaFlowerBlocks.labelliaFloating));
        list.add(new Entry("loonium", 9, FunctionalFlowerScenesItems::loonium,
                BotaniaFlowerBlocks.loonium, BotaniaFlowerBlocks.looniumFloating));
        list.add(new Entry("manastar", 7, FunctionalFlowerScenesWorld::manastar,
                BotaniaFlowerBlocks.manastar, BotaniaFlowerBlocks.manastarFloating));
        list.add(new Entry("marimorphosis", 9, FunctionalFlowerScenesWorld::marimorphosis,
                BotaniaFlowerBlocks.marimorphosis, BotaniaFlowerBlocks.marimorphosisFloating,
                BotaniaFlowerBlocks.marimorphosisChibi, BotaniaFlowerBlocks.marimorphosisChibiFloating));
        list.add(new Entry("medumone", 7, FunctionalFlowerScenesMobs::medumone,
                BotaniaFlowerBlocks.medumone, BotaniaFlowerBlocks.medumoneFloating));
        list.add(new Entry("orechid", 7, FunctionalFlowerScenesWorld::orechid,
                BotaniaFlowerBlocks.orechid, BotaniaFlowerBlocks.orechidFloating));
        list.add(new Entry("orechid_ignem", 7, FunctionalFlowerScenesWorld::orechidIgnem,
                BotaniaFlowerBlocks.orechidIgnem, BotaniaFlowerBlocks.orechidIgnemFloating));
        list.add(new Entry("pollidisiac", 7, FunctionalFlowerScenesItems::pollidisiac,
                BotaniaFlowerBlocks.pollidisiac, BotaniaFlowerBlocks.pollidisiacFloating));
        list.add(new Entry("rannuncarpus", 9, FunctionalFlowerScenesItems::rannuncarpus,
                BotaniaFlowerBlocks.rannuncarpus, BotaniaFlowerBlocks.rannuncarpusFloating,
                BotaniaFlowerBlocks.rannuncarpusChibi, BotaniaFlowerBlocks.rannuncarpusChibiFloating));
        list.add(new Entry("solegnolia", 9, FunctionalFlowerScenesItems::solegnolia,
                BotaniaFlowerBlocks.solegnolia, BotaniaFlowerBlocks.solegnoliaFloating,
                BotaniaFlowerBlocks.solegnoliaChibi, BotaniaFlowerBlocks.solegnoliaChibiFloating));
        list.add(new Entry("spectranthemum", 9, FunctionalFlowerScenesItems::spectranthemum,
                BotaniaFlowerBlocks.spectranthemum, BotaniaFlowerBlocks.spectranthemumFloating));
        // The only plate-13 row; every other row uses 7, 9 or 11.
        list.add(new Entry("tangleberrie", 13, FunctionalFlowerScenesMobs::tangleberrie,
                BotaniaFlowerBlocks.tangleberrie, BotaniaFlowerBlocks.tangleberrieFloating,
                BotaniaFlowerBlocks.tangleberrieChibi, BotaniaFlowerBlocks.tangleberrieChibiFloating));
        list.add(new Entry("tigerseye", 9, FunctionalFlowerScenesMobs::tigerseye,
                BotaniaFlowerBlocks.tigerseye, BotaniaFlowerBlocks.tigerseyeFloating));
        list.add(new Entry("vinculotus", 9, FunctionalFlowerScenesMobs::vinculotus,
                BotaniaFlowerBlocks.vinculotus, BotaniaFlowerBlocks.vinculotusFloating));

        return list;
    }

    static void register(PonderSceneRegistrationHelper<Identifier> helper) {
        // Whichever of register or covers runs first triggers buildEntries through this call.
        for (Entry entry : entries()) {
            // The scene name is built from the plate number alone, so rows that share a plate,
            // such as the many plate-7 and plate-9 rows, pass the same name with different
            // storyboards. Each storyboard is tagged with BotaniaPonderTags.FLOWERS.
            helper.forComponents(entry.ids())
                    .addStoryBoard("functional_flower_" + entry.plate(), entry.board(),
                            BotaniaPonderTags.FLOWERS);
        }
    }

    /** Whether any listed flower block has the given id. */
    static boolean covers(Identifier id) {
        // Rebuilt on every call from every entry's ids, which are themselves resolved anew; an id
        // that appears more than once is kept only once in the set.
        Set<Identifier> covered = new HashSet<>();
        for (Entry entry : entries()) {
            covered.addAll(entry.ids());
        }
        // Example: the id of BotaniaFlowerBlocks.bergamuteFloating returns true because that block
        // is listed in the bergamute row, while an id found in no row returns false.
        return covered.contains(id);
    }
}
