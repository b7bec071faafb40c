// Stand-in for Minecraft's Fluid: a fluid type, its default state and the bucket that holds it.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class Fluid {
    private final Supplier<Item> bucket;
    private final FluidState defaultState = new FluidState(this);

    /** The bucket is read when asked for, since items may be made after the fluid. */
    public Fluid(Supplier<Item> bucket) {
        this.bucket = bucket;
    }

    public Item getBucket() {
        return bucket.get();
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }
}
