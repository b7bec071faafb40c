// Stand-in for Minecraft's ItemModel: how an item is drawn; its Unbaked form is what an item definition file holds.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.MapCodec;

public interface ItemModel {
    /** An item model as read from (or written to) an item definition; its type writes it. */
    interface Unbaked {
        MapCodec<? extends Unbaked> type();
    }
}
