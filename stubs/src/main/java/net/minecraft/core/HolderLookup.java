// Stand-in for Minecraft's HolderLookup: the registries a data run reads.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
