/*
 * Registers the Botania Extras data generators on a NeoForge gather-data event, adding server-side
 * or client-side providers depending on which subtype the event is. All of them share the
 * generator's single pack output.
 */
package telrira.botania.datagen.providers.botaniaextras;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class BotaniaExtrasDatagen {
	private BotaniaExtrasDatagen() {}

	public static void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
		PackOutput output = evt.getGenerator().getPackOutput();
		// An event of neither subtype adds nothing. The spawn provider is the only server provider
		// built without the lookup future.
		if (evt instanceof GatherDataEvent.Server) {
			evt.addProvider(new BotaniaExtrasRecipeProvider(output, lookup));
			evt.addProvider(new BotaniaExtrasLootProvider(output, lookup));
			evt.addProvider(new BotaniaExtrasUtilityRecipeProvider(output, lookup));
			evt.addProvider(new BotaniaExtrasUtilityLootProvider(output, lookup));
			evt.addProvider(new BotaniaExtrasSpawnProvider(output));
		}
		if (evt instanceof GatherDataEvent.Client) {
			evt.addProvider(new BotaniaExtrasModelProvider(output));
			evt.addProvider(new BotaniaExtrasUtilityModelProvider(output));
		}
	}
}
