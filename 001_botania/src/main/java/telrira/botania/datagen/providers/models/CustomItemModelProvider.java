// Content of the larger mod: the item definitions of items with custom models, which this source does not hold, so it registers no definition and writes nothing.
package telrira.botania.datagen.providers.models;

import net.minecraft.data.PackOutput;

public class CustomItemModelProvider extends ItemModelProvider {
    public CustomItemModelProvider(PackOutput pack) {
        super(pack);
    }

    @Override
    public String getName() {
        return "Botania: the item definitions of items with custom models";
    }
}
