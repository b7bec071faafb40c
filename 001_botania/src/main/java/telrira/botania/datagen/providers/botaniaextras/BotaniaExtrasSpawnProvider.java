// Content of the larger mod: the Botania Extras spawn data, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.botaniaextras;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class BotaniaExtrasSpawnProvider extends AbsentDataProvider {
    public BotaniaExtrasSpawnProvider(PackOutput output) {
        super("Botania: the Botania Extras spawn data");
    }
}
