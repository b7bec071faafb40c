// Content of the larger mod: the Asgard module's models, which this source does not hold, so it registers no model and writes nothing.
package telrira.botania.datagen.providers.asgard;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.util.JsonModelProvider;

public class AsgardModelProvider extends JsonModelProvider {
    public AsgardModelProvider(PackOutput pack) {
        super(pack, "botania");
    }

    @Override
    protected void registerModels() {
    }

    @Override
    public String getName() {
        return "Botania: the Asgard module's models";
    }
}
