// Content of the larger mod: the mana infusion recipes, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class ManaInfusionProvider extends AbsentDataProvider {
    public ManaInfusionProvider(PackOutput pack, CompletableFuture<HolderLookup.Provider> lookup) {
        super("Botania: the mana infusion recipes");
    }
}
