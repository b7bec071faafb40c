/*
 * Base menu for station upgrades. It mirrors each slot of the wrapper's inventory with a hidden
 * menu slot, reads the station state from the upgrade stack, and offers a packet hook that
 * subclasses can override.
 */
package telrira.botania.compat.sophisticated;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SlotSuppliedHandler;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

public abstract class StationUpgradeContainer<W extends StationUpgradeWrapper<W, ?>, C extends StationUpgradeContainer<W, C>> extends UpgradeContainerBase<W, C> {

    protected StationUpgradeContainer(Player player, int containerId, W wrapper, UpgradeContainerType<W, C> type) {
        super(player, containerId, wrapper, type);

        // Mirror the upgrade's own inventory with off-screen slots.
        Supplier<ResourceHandler<ItemResource>> inventorySupplier = supplyFromWrapper(w -> w.getInventory());
        // The size is read once, so the number of mirrored slots is fixed when the menu is built.
        int size = wrapper.getInventory().size();
        for (int i = 0; i < size; i++) {
            slots.add(new SlotSuppliedHandler(inventorySupplier, i, -100, -100));
        }
    }

    /**
     * Handles upgrade-specific client-to-server payloads; does nothing by default.
     */
    public void handlePacket(CompoundTag data) {
    }

    public StationState getState() {
        // When the component is absent, this returns EMPTY, that is IDLE with 0 mana and 0 cost.
        return getUpgradeStack().getOrDefault(SophisticatedComponents.STATION, StationState.EMPTY);
    }
}
