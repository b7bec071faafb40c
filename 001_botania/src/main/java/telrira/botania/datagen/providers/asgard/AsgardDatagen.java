/*
 * Adds the Asgard module's data generators, choosing by the event's subtype: a server event gets
 * two recipe providers and a loot provider, and a client event gets the model provider.
 */
package telrira.botania.datagen.providers.asgard;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class AsgardDatagen {

    private AsgardDatagen() {}

    /**
     * Takes the base GatherDataEvent so that one call works for either phase, and only the recipe
     * and loot providers use the lookup.
     */
    public static void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
        var pack = evt.getGenerator().getPackOutput();
        if (evt instanceof GatherDataEvent.Server) {
            evt.addProvider(new AsgardRecipeProvider(pack, lookup));
            evt.addProvider(new AsgardExtremeRecipeProvider(pack));
            evt.addProvider(new AsgardLootProvider(pack, lookup));
        }
        if (evt instanceof GatherDataEvent.Client) {
            evt.addProvider(new AsgardModelProvider(pack));
        }
    }
}
