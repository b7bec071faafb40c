// Stand-in for NeoForge's FluidType: only the amount of one bucket.
package net.neoforged.neoforge.fluids;

public final class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    private FluidType() {
    }
}
