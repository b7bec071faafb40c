// Stand-in for NeoForge's FluidResource: the resource type of fluid handlers; only the empty resource exists here.
package net.neoforged.neoforge.transfer.fluid;

public final class FluidResource {
    public static final FluidResource EMPTY = new FluidResource();

    private FluidResource() {
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    @Override
    public String toString() {
        return "FluidResource[empty]";
    }
}
