// Content of the larger mod: the Botania Extras recipes, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.botaniaextras;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class BotaniaExtrasRecipeProvider extends AbsentDataProvider {
    public BotaniaExtrasRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the Botania Extras recipes");
    }
}
