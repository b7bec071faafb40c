// Stand-in for Minecraft's RepositorySource: adds the packs it knows to the pack list.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
    void loadPacks(Consumer<Pack> onLoad);
}
