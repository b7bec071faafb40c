// Stand-in for REI's runtime: finds the mods' REIClientPlugin classes, runs their registrations and runs transfers.
package me.shedaniel.rei.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandler;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.StandInHost;

/**
 * What the plugins registered is kept here. Plugins are run after the client has its recipes, since displays are
 * made from them.
 */
public final class ReiHost {
    private static final String PLUGIN_INTERFACE = REIClientPlugin.class.getName().replace('.', '/');

    private final List<REIClientPlugin> plugins = new ArrayList<>();
    private final Set<Item> componentComparedItems = new LinkedHashSet<>();
    private final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new LinkedHashMap<>();
    private final List<Display> displays = new ArrayList<>();
    private final List<TransferHandler> transferHandlers = new ArrayList<>();

    private ReiHost() {
    }

    /** Constructs every class of the mod files that implements REIClientPlugin and runs its registrations, step by step. */
    public static ReiHost run() {
        ReiHost host = new ReiHost();
        // Plugins are found here by the interface they implement, where REI finds them through a
        // loader entrypoint or its client plugin annotation.
        for (String name : StandInHost.scanModClasses(node -> node.interfaces.contains(PLUGIN_INTERFACE))) {
            host.plugins.add(construct(name));
        }
        // Plugins run in scan order, where REI sorts them by priority first.
        host.plugins.forEach(plugin -> plugin.registerItemComparators(items -> Collections.addAll(host.componentComparedItems, items)));
        host.plugins.forEach(plugin -> plugin.registerCategories((category, stations) ->
                Collections.addAll(host.workstations.computeIfAbsent(category, key -> new ArrayList<>()), stations)));
        host.plugins.forEach(plugin -> plugin.registerDisplays(host.displays::add));
        host.plugins.forEach(plugin -> plugin.registerTransferHandlers(host.transferHandlers::add));
        return host;
    }

    private static REIClientPlugin construct(String name) {
        try {
            return (REIClientPlugin) Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct REI plugin " + name, e instanceof InvocationTargetException i ? i.getCause() : e);
        }
    }

    public List<REIClientPlugin> plugins() {
        return Collections.unmodifiableList(plugins);
    }

    public Set<Item> componentComparedItems() {
        return Collections.unmodifiableSet(componentComparedItems);
    }

    public List<EntryStack<?>> workstations(CategoryIdentifier<?> category) {
        return Collections.unmodifiableList(workstations.getOrDefault(category, List.of()));
    }

    public List<Display> displays(CategoryIdentifier<?> category) {
        return displays.stream().filter(display -> display.getCategoryIdentifier().equals(category)).toList();
    }

    public List<TransferHandler> transferHandlers() {
        return Collections.unmodifiableList(transferHandlers);
    }

    /**
     * Asks the handlers in turn to move the display into the menu, as the "+" button does (checking only, or crafting):
     * the first successful or blocking answer wins, else the last failure, else not applicable.
     */
    public TransferHandler.Result transfer(AbstractContainerMenu menu, Display display, boolean stackedCrafting, boolean actuallyCrafting) {
        TransferHandler.Context context = new Context(menu, display, stackedCrafting, actuallyCrafting);
        TransferHandler.Result answer = TransferHandler.Result.createNotApplicable();
        for (TransferHandler handler : transferHandlers) {
            TransferHandler.Result result = handler.handle(context);
            if (result.isSuccessful() || result.isBlocking()) {
                return result;
            }
            if (result.isApplicable()) {
                answer = result;
            }
        }
        return answer;
    }

    private record Context(AbstractContainerMenu menu, Display display, boolean stackedCrafting, boolean actuallyCrafting) implements TransferHandler.Context {
        @Override
        public Minecraft getMinecraft() {
            return Minecraft.getInstance();
        }

        @Override
        public AbstractContainerMenu getMenu() {
            return menu;
        }

        @Override
        public Display getDisplay() {
            return display;
        }

        @Override
        public boolean isStackedCrafting() {
            return stackedCrafting;
        }

        @Override
        public boolean isActuallyCrafting() {
            return actuallyCrafting;
        }
    }
}
