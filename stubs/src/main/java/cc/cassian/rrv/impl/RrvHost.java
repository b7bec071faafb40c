// Stand-in for RRV's client runtime: finds the mods' client plugins, runs them and keeps the recipes their providers give.
package cc.cassian.rrv.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import cc.cassian.rrv.api.ReliableRecipeViewerClientPlugin;
import cc.cassian.rrv.api.recipe.ItemView;
import cc.cassian.rrv.api.recipe.ReliableClientRecipe;

import net.neoforged.fml.loading.StandInHost;

public final class RrvHost {
    private static final String PLUGIN_INTERFACE = ReliableRecipeViewerClientPlugin.class.getName().replace('.', '/');

    private final List<ReliableClientRecipe> recipes = new ArrayList<>();

    private RrvHost() {
    }

    /** Constructs every class of the mod files that implements the client plugin interface and initializes it. */
    public static RrvHost run() {
        List<ReliableRecipeViewerClientPlugin> plugins = new ArrayList<>();
        for (String name : StandInHost.scanModClasses(node -> node.interfaces.contains(PLUGIN_INTERFACE))) {
            plugins.add(construct(name));
        }
        plugins.forEach(ReliableRecipeViewerClientPlugin::onIntegrationInitialize);
        return new RrvHost();
    }

    private static ReliableRecipeViewerClientPlugin construct(String name) {
        try {
            return (ReliableRecipeViewerClientPlugin) Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct RRV plugin " + name, e instanceof InvocationTargetException i ? i.getCause() : e);
        }
    }

    /** Asks every registered provider, in order, for its recipes, as the viewer does when a world's recipes arrive. */
    public List<ReliableClientRecipe> reload() {
        recipes.clear();
        for (Consumer<List<ReliableClientRecipe>> provider : ItemView.clientRecipeProviders()) {
            provider.accept(recipes);
        }
        return recipes();
    }

    public List<ReliableClientRecipe> recipes() {
        return Collections.unmodifiableList(recipes);
    }
}
