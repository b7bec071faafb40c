// Content of the larger mod: the particle descriptions, which this source does not hold, so it writes nothing.
package telrira.botania.datagen.providers.particles;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.providers.AbsentDataProvider;

public class BotaniaParticleDescriptionProvider extends AbsentDataProvider {
    public BotaniaParticleDescriptionProvider(PackOutput pack) {
        super("Botania: the particle descriptions");
    }
}
