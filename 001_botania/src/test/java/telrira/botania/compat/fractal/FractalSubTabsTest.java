/*
 * Checks the creative sub-tabs built when the fractal mod is in the loaded list. One sub-tab
 * exists per active botania section, in a fixed order, all under the botania tab. Building the
 * parent then lists each item of its sub-tabs once, in sub-tab order, while a sub-tab keeps
 * duplicates an item adds itself.
 */
package telrira.botania.compat.fractal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.dafuqs.fractal.api.CreativeSubTab;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.api.BotaniaRegistries;
import telrira.botania.common.item.CustomCreativeTabContents;
import telrira.botania.registry.BotaniaCreativeSections;
import telrira.botania.registry.BotaniaItems;

class FractalSubTabsTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() {
        // Putting fractal in the mod list makes the compat code register the sub-tabs before any
        // test reads them.
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("fractal"), game);
    }

    /** An item that lists the same stack twice. */
    static final class Twice extends Item implements CustomCreativeTabContents {
        Twice() {
            super(new Item.Properties());
        }

        /**
         * Adds the passed item twice, so the test can tell duplicates kept by a sub-tab from those
         * removed in the parent.
         */
        @Override
        public void addToCreativeTab(Item me, CreativeModeTab.Output output) {
            output.accept(me);
            output.accept(me);
        }
    }

    @Test
    void oneSubTabPerActiveSectionAndTheParentListsTheirItemsOnce() {
        CreativeModeTab parent = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(BotaniaRegistries.BOTANIA_TAB_KEY);
        // No Sophisticated mod is loaded, so its module section is not active and gets no sub-tab.
        List<String> ids = CreativeSubTab.SUBTABS.stream().map(tab -> tab.getIdentifier().toString()).toList();
        // The first nine ids are fixed and in order; any further ids come from other active
        // sections.
        assertEquals(List.of("generating_flowers", "functional_flowers", "mana", "gear", "accessories", "ingredients",
                "brewing", "decoration", "misc").stream().map(id -> "botania:" + id).toList(), ids.subList(0, 9));
        assertEquals(BotaniaCreativeSections.activeSections().size(), ids.size());
        assertFalse(ids.contains("botania:sophisticated"));
        // The global sub-tab list and the parent's children are equal, so every sub-tab registered
        // here belongs to the botania tab.
        assertEquals(CreativeSubTab.SUBTABS, parent.fractal$getChildren());
        // Index 8 is misc, the last of the nine fixed ids.
        CreativeSubTab misc = CreativeSubTab.SUBTABS.get(8);
        assertSame(parent, misc.getParent());
        assertEquals(BotaniaItems.lexicon, misc.getIconItem().getItem());

        Item twice = new Twice();
        // Added after the sub-tabs exist; the later counts expect it to land in misc.
        BotaniaCreativeSections.addBaseItem(twice);
        // Building the parent also fills each sub-tab's display list, which the loop below reads.
        parent.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.EMPTY));

        // Walks the sub-tabs in order and keeps only the first appearance of each item, giving the
        // order the parent must show.
        List<Item> expected = new ArrayList<>();
        for (CreativeSubTab child : CreativeSubTab.SUBTABS) {
            child.getDisplayItems().stream().map(ItemStack::getItem).filter(item -> !expected.contains(item)).forEach(expected::add);
        }
        assertEquals(expected, parent.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(1, parent.getDisplayItems().stream().filter(stack -> stack.getItem() == twice).count());
        // Misc keeps both stacks Twice added, while the parent above keeps one.
        assertEquals(2, misc.getDisplayItems().stream().filter(stack -> stack.getItem() == twice).count());
    }
}
