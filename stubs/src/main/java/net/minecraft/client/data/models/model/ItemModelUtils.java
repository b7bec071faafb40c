// Stand-in for Minecraft's ItemModelUtils: shorthands for the item models of item definitions.
package net.minecraft.client.data.models.model;

import java.util.List;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.renderer.item.BlockModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.resources.Identifier;

public final class ItemModelUtils {
    private ItemModelUtils() {
    }

    public static ItemModel.Unbaked plainModel(Identifier model) {
        return new BlockModelWrapper.Unbaked(model, List.of());
    }

    public static ItemModel.Unbaked tintedModel(Identifier model, ItemTintSource... tints) {
        return new BlockModelWrapper.Unbaked(model, List.of(tints));
    }
}
