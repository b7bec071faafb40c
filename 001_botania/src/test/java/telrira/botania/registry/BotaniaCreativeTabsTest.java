/*
 * Checks the Botania creative tab under a dedicated-server host started with the two sophisticated
 * mods listed. The active section list starts with nine base sections in a fixed order, followed
 * by module sections. Building the tab must show the base items grouped by section in that order,
 * then the items of the module sections. A custom item added as a base item must contribute the
 * two stacks it picks itself. Section lookup must place each base section's icon, and several
 * flowers, gear and pools, where expected.
 */
package telrira.botania.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.api.BotaniaRegistries;
import telrira.botania.common.item.CustomCreativeTabContents;
import telrira.botania.module.botaniaextras.BotaniaExtrasBlocks;
import telrira.botania.module.botaniaextras.BotaniaExtrasWoods;

class BotaniaCreativeTabsTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("sophisticatedcore", "sophisticatedbackpacks"), game);
    }

    /** An item that shows two stacks of itself instead of its plain stack. */
    static final class Showcase extends Item implements CustomCreativeTabContents {
        Showcase() {
            super(new Item.Properties());
        }

        @Override
        public void addToCreativeTab(Item me, CreativeModeTab.Output output) {
            output.accept(new ItemStack(me));
            output.accept(new ItemStack(me, 16));
        }
    }

    @Test
    void tabShowsEachItemInItsSectionBaseSectionsInOrderThenTheActiveModuleSections() {
        List<String> sections = BotaniaCreativeSections.activeSections().stream().map(BotaniaCreativeSections.Section::id).toList();
        assertEquals(List.of("generating_flowers", "functional_flowers", "mana", "gear", "accessories", "ingredients",
                "brewing", "decoration", "misc"), sections.subList(0, 9));
        assertTrue(sections.containsAll(List.of("sophisticated", "botania_extras")));
        Item showcase = new Showcase();
        // Added before the tab is built; the test expects its two stacks to be the final two base
        // entries.
        BotaniaCreativeSections.addBaseItem(showcase);

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(BotaniaRegistries.BOTANIA_TAB_KEY);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.EMPTY));
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();

        List<Item> module = new ArrayList<>();
        // The module sections are every section after the first nine; filling each one directly,
        // in order, gives the expected tail of the tab.
        BotaniaCreativeSections.activeSections().stream().skip(9).forEach(section -> section.fill(stack -> module.add(stack.getItem())));
        // The shown list splits into a base part and then a module part: with 120 shown items and
        // 30 module items, indexes 0 to 89 are base and 90 to 119 must match the module list
        // exactly.
        List<Item> base = shown.subList(0, shown.size() - module.size());
        assertEquals(module, shown.subList(base.size(), shown.size()));
        // Each base item shows in its own section, the sections in their order; the custom item adds its two stacks.
        List<Integer> order = base.stream().map(item -> sections.indexOf(BotaniaCreativeSections.sectionOf(item))).toList();
        assertEquals(order.stream().sorted().toList(), order);
        assertEquals(List.of(showcase, showcase), base.subList(base.size() - 2, base.size()));
        assertTrue(base.containsAll(List.of(BotaniaItems.lexicon, BotaniaItems.runeDeception, BotaniaBlocks.brewery.asItem(),
                BotaniaFlowerBlocks.endoflame.asItem())));
        assertTrue(module.containsAll(List.of(BotaniaExtrasBlocks.dendricSuffuser.asItem(), BotaniaExtrasWoods.sapling.asItem())));
    }

    @Test
    void eachBaseSectionHoldsItsIconAndTheModsGeneratingFlowerTagsSortTheFlowers() {
        // Each of the nine base sections must contain its own icon item.
        BotaniaCreativeSections.activeSections().subList(0, 9)
                .forEach(section -> assertEquals(section.id(), BotaniaCreativeSections.sectionOf(section.icon().getItem())));
        // The endoflame and the floating dandelifeon both sort into generating_flowers, while the
        // dirt rod is gear.
        assertEquals(List.of("generating_flowers", "generating_flowers", "gear"), List.of(BotaniaCreativeSections.sectionOf(BotaniaFlowerBlocks.endoflame.asItem()),
                BotaniaCreativeSections.sectionOf(BotaniaFlowerBlocks.dandelifeonFloating.asItem()), BotaniaCreativeSections.sectionOf(BotaniaItems.dirtRod)));
        List.of(BotaniaItems.elementiumPick, BotaniaItems.terrasteelHelm, BotaniaItems.manasteelHelm, BotaniaItems.elementiumHelm)
                .forEach(item -> assertEquals("gear", BotaniaCreativeSections.sectionOf(item)));
        // Pools of different tiers, the rune altar and the terrestrial plate all sort into the
        // mana section.
        List.of(BotaniaBlocks.dilutedPool, BotaniaBlocks.fabulousPool, BotaniaBlocks.runeAltar, BotaniaBlocks.terraPlate)
                .forEach(block -> assertEquals("mana", BotaniaCreativeSections.sectionOf(block.asItem())));
    }
}
