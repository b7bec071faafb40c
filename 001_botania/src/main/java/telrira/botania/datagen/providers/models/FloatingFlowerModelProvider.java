// Content of the larger mod: the floating flower models, which this source does not hold, so it registers no model and writes nothing.
package telrira.botania.datagen.providers.models;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.util.JsonModelProvider;

public class FloatingFlowerModelProvider extends JsonModelProvider {
    public FloatingFlowerModelProvider(PackOutput pack) {
        super(pack, "botania");
    }

    @Override
    protected void registerModels() {
    }

    @Override
    public String getName() {
        return "Botania: the floating flower models";
    }
}
