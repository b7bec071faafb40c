// Stand-in for Minecraft's RegistryAccess: the registries a level or a data run works with.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
