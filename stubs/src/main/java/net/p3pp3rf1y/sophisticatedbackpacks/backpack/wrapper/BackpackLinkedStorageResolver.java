// Stand-in for Sophisticated Backpacks' BackpackLinkedStorageResolver: finds the storage a linked backpack stands for.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/** This stand-in has no backpack links, so no backpack resolves to another host. */
public final class BackpackLinkedStorageResolver {
    private BackpackLinkedStorageResolver() {
    }

    public static Optional<IBackpackWrapper> resolveServerCanonicalHost(ItemStack backpack) {
        return Optional.empty();
    }
}
