/*
 * Registers the Creative Crafting recipe generators on a NeoForge gather-data event.
 */
package telrira.botania.datagen.providers.creativecrafting;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class CreativeCraftingDatagen {
	private CreativeCraftingDatagen() {}

	public static void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
		PackOutput output = evt.getGenerator().getPackOutput();
		// Only the Server subtype adds providers, so a Client event leaves this method with
		// nothing to do.
		if (evt instanceof GatherDataEvent.Server) {
			evt.addProvider(new CreativeCraftingRecipeProvider(output, lookup));
			evt.addProvider(new CreativeCraftingExtremeRecipeProvider(output));
		}
	}
}
