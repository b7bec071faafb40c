/*
 * Keeps the fixed list of the mod's modules and takes each one through startup. register walks the
 * list in order and logs every module. Only modules that are both available and enabled then
 * register their common content, plus their client content on a client dist. gatherData hands the
 * data event to those same active modules, and isEnabled applies the same test by id. A separate
 * list collects items added outside any module.
 */
package telrira.botania.module;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.compat.sophisticated.SophisticatedModule;
import telrira.botania.module.asgard.AsgardModule;
import telrira.botania.module.botaniaextras.BotaniaExtrasModule;
import telrira.botania.module.creativecrafting.CreativeCraftingModule;
import telrira.botania.module.magicskies.MagicSkiesModule;

/**
 * Every module of the mod, in the order they register.
 */
public final class BotaniaModules {
    /**
     * The order of this list is the registration order; List.of makes it immutable, so all() can
     * return it without a copy.
     */
    private static final List<BotaniaModule> ALL = List.of(SophisticatedModule.INSTANCE, AsgardModule.INSTANCE,
            BotaniaExtrasModule.INSTANCE, CreativeCraftingModule.INSTANCE, MagicSkiesModule.INSTANCE);
    /**
     * A plain ArrayList is not thread-safe, so it is written only inside the synchronized
     * trackExternal.
     */
    private static final List<Item> EXTERNAL_ITEMS = new ArrayList<>();

    private BotaniaModules() {
    }

    public static List<BotaniaModule> all() {
        return ALL;
    }

    /** Records an item that an integration registers outside any module. */
    public static synchronized void trackExternal(Item item) {
        EXTERNAL_ITEMS.add(item);
    }

    /**
     * Whether the module with this id is running: available and switched on.
     */
    public static boolean isEnabled(String id) {
        // Gives false for an unknown id, and also for a known module that is unavailable or
        // switched off.
        return ALL.stream().anyMatch(module -> module.id().equals(id) && isActive(module));
    }

    public static void register(IEventBus modBus, Dist dist) {
        for (BotaniaModule module : ALL) {
            // Logged before the active check, so modules that will be skipped still show up in the
            // log.
            BotaniaAPI.LOGGER.info("Module {}: available {}, enabled {}", module.id(), module.isAvailable(), module.isEnabled());
            if (!isActive(module)) {
                continue;
            }
            ModuleContext ctx = new ModuleContext(module, modBus);
            module.register(ctx);
            if (dist.isClient()) {
                module.registerClient(ctx);
            }
        }
    }

    public static void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
        for (BotaniaModule module : ALL) {
            if (isActive(module)) {
                module.gatherData(evt, lookup);
            }
        }
    }

    private static boolean isActive(BotaniaModule module) {
        return module.isAvailable() && module.isEnabled();
    }
}
