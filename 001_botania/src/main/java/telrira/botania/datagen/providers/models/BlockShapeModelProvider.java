// Content of the larger mod: the block models of special shapes, which this source does not hold, so it registers no model and writes nothing.
package telrira.botania.datagen.providers.models;

import net.minecraft.data.PackOutput;

import telrira.botania.datagen.util.JsonModelProvider;

public class BlockShapeModelProvider extends JsonModelProvider {
    public BlockShapeModelProvider(PackOutput pack) {
        super(pack, "botania");
    }

    @Override
    protected void registerModels() {
    }

    @Override
    public String getName() {
        return "Botania: the block models of special shapes";
    }
}
