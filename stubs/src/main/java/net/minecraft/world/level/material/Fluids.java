// Stand-in for Minecraft's Fluids: the empty fluid, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(() -> Items.BUCKET);
    public static final Fluid WATER = new Fluid(() -> Items.WATER_BUCKET);
    public static final Fluid LAVA = new Fluid(() -> Items.LAVA_BUCKET);

    private Fluids() {
    }
}
