// Content of the larger mod: the Botania Extras utility models, which this source does not hold, so it registers no model and writes nothing.
package telrira.botania.datagen.providers.botaniaextras;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.util.JsonModelProvider;

public class BotaniaExtrasUtilityModelProvider extends JsonModelProvider {
    public BotaniaExtrasUtilityModelProvider(PackOutput output) {
        super(output, "botania");
    }

    @Override
    protected void registerModels() {
    }

    @Override
    public String getName() {
        return "Botania: the Botania Extras utility models";
    }
}
