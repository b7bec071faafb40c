// Content of the larger mod: the Lexica Botania book, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.integration;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class PatchouliBookProvider extends AbsentDataProvider {
    public PatchouliBookProvider(PackOutput pack) {
        super("Botania: the Lexica Botania book");
    }
}
