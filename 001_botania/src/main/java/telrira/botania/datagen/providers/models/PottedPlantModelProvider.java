// Content of the larger mod: the potted plant models, which this source does not hold, so it registers no model and writes nothing.
package telrira.botania.datagen.providers.models;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.util.JsonModelProvider;

public class PottedPlantModelProvider extends JsonModelProvider {
    public PottedPlantModelProvider(PackOutput pack) {
        super(pack, "botania");
    }

    @Override
    protected void registerModels() {
    }

    @Override
    public String getName() {
        return "Botania: the potted plant models";
    }
}
