// Stand-in for RRV's ItemView: where plugins register the providers that give the viewer its client-side recipes.
package cc.cassian.rrv.api.recipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class ItemView {
    private static final List<Consumer<List<ReliableClientRecipe>>> CLIENT_RECIPE_PROVIDERS = new ArrayList<>();

    private ItemView() {
    }

    /** The provider adds its recipes to the list it is handed each time the viewer (re)loads its recipes. */
    public static void addClientRecipeProvider(Consumer<List<ReliableClientRecipe>> provider) {
        CLIENT_RECIPE_PROVIDERS.add(provider);
    }

    public static List<Consumer<List<ReliableClientRecipe>>> clientRecipeProviders() {
        return Collections.unmodifiableList(CLIENT_RECIPE_PROVIDERS);
    }
}
