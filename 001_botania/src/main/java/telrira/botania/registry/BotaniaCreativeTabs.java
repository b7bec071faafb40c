package telrira.botania.registry;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;

import telrira.botania.api.BotaniaRegistries;
import telrira.botania.compat.fractal.FractalSubTabs;
import telrira.botania.module.ModuleContext;

/**
 * The mod's creative tab: its base sections in order, then the active module sections. With Fractal
 * loaded, each section is a sub-tab of it.
 */
public final class BotaniaCreativeTabs {
    private static final String FRACTAL = "fractal";

    private BotaniaCreativeTabs() {
    }

    /** Registers the items when the item registry fills, and puts each in the tab's base sections. */
    public static void bindForItems(IEventBus modBus, Consumer<BiConsumer<Item, Identifier>> source) {
        ModuleContext.bind(modBus, Registries.ITEM, sink -> source.accept((item, id) -> {
            BotaniaCreativeSections.addBaseItem(item);
            sink.accept(item, id);
        }));
    }

    /** Hands the tab to the registration callback under {@link BotaniaRegistries#BOTANIA_TAB_KEY}. */
    public static void register(BiConsumer<CreativeModeTab, Identifier> r) {
        CreativeModeTab tab = CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.botania"))
                .icon(() -> new ItemStack(BotaniaItems.lexicon))
                .displayItems(BotaniaCreativeTabs::fill)
                .build();
        r.accept(tab, BotaniaRegistries.BOTANIA_TAB_KEY.location());
        if (fractalLoaded()) {
            FractalSubTabs.register();
        }
    }

    private static void fill(CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output) {
        if (fractalLoaded()) {
            FractalSubTabs.fillParent(params, output);
            return;
        }
        for (BotaniaCreativeSections.Section section : BotaniaCreativeSections.activeSections()) {
            section.fill(output);
        }
    }

    private static boolean fractalLoaded() {
        ModList mods = ModList.get();
        return mods != null && mods.isLoaded(FRACTAL);
    }
}
