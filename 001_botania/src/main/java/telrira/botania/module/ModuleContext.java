package telrira.botania.module;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import telrira.botania.registry.BotaniaCreativeSections;

/**
 * What a module registers through: its objects go into the game's registries when their
 * registration event fires on the mod bus, and the items bound through {@link #bindItems} fill
 * the module's creative section.
 */
public final class ModuleContext {
    private final BotaniaModule module;
    private final IEventBus modBus;
    private final List<Item> items = new ArrayList<>();

    public ModuleContext(BotaniaModule module, IEventBus modBus) {
        this.module = module;
        this.modBus = modBus;
    }

    public BotaniaModule module() {
        return module;
    }

    public IEventBus modBus() {
        return modBus;
    }

    public <T> void bind(ResourceKey<Registry<T>> registry, Consumer<BiConsumer<T, Identifier>> source) {
        bind(modBus, registry, source);
    }

    /**
     * Registers what the source hands on when the registry's registration event fires on the bus.
     */
    public static <T> void bind(IEventBus modBus, ResourceKey<Registry<T>> registry, Consumer<BiConsumer<T, Identifier>> source) {
        modBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registry)) {
                source.accept((value, id) -> event.register(registry, id, () -> value));
            }
        });
    }

    public void bindItems(Consumer<BiConsumer<Item, Identifier>> source) {
        bind(Registries.ITEM, consumer -> source.accept((item, id) -> {
            items.add(item);
            consumer.accept(item, id);
        }));
    }

    public void bindBlocks(Consumer<BiConsumer<Block, Identifier>> source) {
        bind(Registries.BLOCK, source);
    }

    public void creativeSection(String id, Supplier<ItemStack> icon, @Nullable Consumer<CreativeModeTab.Output> extra) {
        BotaniaCreativeSections.registerModuleSection(module, id, icon, items, extra);
    }
}
