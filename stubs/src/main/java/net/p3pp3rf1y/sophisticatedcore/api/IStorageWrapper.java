// Stand-in for Sophisticated Core's IStorageWrapper: a storage's inventory, installed upgrades and colours.
package net.p3pp3rf1y.sophisticatedcore.api;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public interface IStorageWrapper {
    InventoryHandler getInventoryHandler();

    UpgradeHandler getUpgradeHandler();

    /** The inventory that upgrades put their results into and take their inputs from. */
    ResourceHandler<ItemResource> getInventoryForUpgradeProcessing();

    /** ARGB main colour, -1 when the storage has none. */
    int getMainColor();

    /** ARGB accent colour, -1 when the storage has none. */
    int getAccentColor();

    /** The item stack this storage lives in, or an empty stack for a placed block. */
    ItemStack getWrappedStorageStack();
}
