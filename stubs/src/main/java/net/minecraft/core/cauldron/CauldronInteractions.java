// Stand-in for Minecraft's CauldronInteractions: the per-item interactions of each cauldron content.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public final class CauldronInteractions {
    /** The interactions of a water cauldron, by the item used on it. */
    public static final Map<Item, CauldronInteraction> WATER = new HashMap<>();

    private CauldronInteractions() {
    }
}
