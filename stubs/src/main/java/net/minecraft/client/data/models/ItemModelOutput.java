// Stand-in for Minecraft's ItemModelOutput: where model generators hand the item definitions they build.
package net.minecraft.client.data.models;

import net.minecraft.client.renderer.item.ClientItem;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.world.item.Item;

public interface ItemModelOutput {
    void accept(Item item, ItemModel.Unbaked model, ClientItem.Properties properties);

    default void accept(Item item, ItemModel.Unbaked model) {
        accept(item, model, ClientItem.Properties.DEFAULT);
    }
}
