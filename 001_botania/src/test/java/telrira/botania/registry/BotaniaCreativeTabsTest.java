package telrira.botania.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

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
    void tabShowsEachItemInItsSectionBaseSectionsInOrderThenTheActiveModuleSection() {
        List<String> sections = BotaniaCreativeSections.activeSections().stream().map(BotaniaCreativeSections.Section::id).toList();
        assertEquals(List.of("generating_flowers", "functional_flowers", "mana", "gear", "accessories", "ingredients",
                "brewing", "decoration", "misc", "sophisticated"), sections);
        Item showcase = new Showcase();
        BotaniaCreativeSections.addBaseItem(showcase);

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(BotaniaRegistries.BOTANIA_TAB_KEY);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.EMPTY));
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();

        List<Item> module = new ArrayList<>();
        BotaniaCreativeSections.activeSections().get(9).fill(stack -> module.add(stack.getItem()));
        List<Item> base = new ArrayList<>(BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals("botania")).map(BuiltInRegistries.ITEM::getValue)
                .filter(item -> !module.contains(item)).toList());
        base.add(showcase);
        List<Item> expected = new ArrayList<>(sections.subList(0, 9).stream()
                .flatMap(section -> base.stream().filter(item -> section.equals(BotaniaCreativeSections.sectionOf(item))))
                .flatMap(item -> item == showcase ? Stream.of(item, item) : Stream.of(item)).toList());
        expected.addAll(module);
        assertEquals(expected, shown);
        assertEquals(List.of(BotaniaFlowerBlocks.endoflame.asItem(), BotaniaFlowerBlocks.orechid.asItem()), shown.subList(0, 2));
        assertEquals(List.of(showcase, showcase), shown.subList(shown.size() - module.size() - 2, shown.size() - module.size()));
    }
}
