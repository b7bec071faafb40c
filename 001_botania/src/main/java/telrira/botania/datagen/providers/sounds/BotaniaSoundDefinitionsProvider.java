// Content of the larger mod: the sound definitions, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.sounds;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class BotaniaSoundDefinitionsProvider extends AbsentDataProvider {
    public BotaniaSoundDefinitionsProvider(PackOutput pack) {
        super("Botania: the sound definitions");
    }
}
