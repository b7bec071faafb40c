package telrira.botania.module;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * What a module registers through: its objects go into the game's registries when their
 * registration event fires on the mod bus.
 */
public final class ModuleContext {
    private final BotaniaModule module;
    private final IEventBus modBus;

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
        modBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registry)) {
                source.accept((value, id) -> event.register(registry, id, () -> value));
            }
        });
    }

    public void bindItems(Consumer<BiConsumer<Item, Identifier>> source) {
        bind(Registries.ITEM, source);
    }

    public void bindBlocks(Consumer<BiConsumer<Block, Identifier>> source) {
        bind(Registries.BLOCK, source);
    }
}
