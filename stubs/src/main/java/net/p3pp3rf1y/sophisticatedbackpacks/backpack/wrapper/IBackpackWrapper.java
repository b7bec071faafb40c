// Stand-in for Sophisticated Backpacks' IBackpackWrapper: the storage of one backpack stack.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper;

import java.util.Optional;
import java.util.UUID;

import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

public interface IBackpackWrapper extends IStorageWrapper {
    /** Id of the backpack's contents; empty until the backpack has been opened or filled. */
    Optional<UUID> getContentsUuid();

    /** The backpack's fluid handler, present only with a fluid-holding upgrade. */
    Optional<ResourceHandler<FluidResource>> getItemFluidHandler(ItemAccess access);

    void setColors(int mainColor, int accentColor);
}
