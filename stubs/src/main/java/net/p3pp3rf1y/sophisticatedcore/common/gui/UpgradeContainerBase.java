// Stand-in for Sophisticated Core's UpgradeContainerBase: the menu part of one installed upgrade, with its own slots.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.network.SyncContainerClientDataPayload;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public abstract class UpgradeContainerBase<W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> {
    protected final List<Slot> slots = new ArrayList<>();
    protected final Player player;
    protected final W upgradeWrapper;
    private final int upgradeContainerId;
    private boolean isOpen;

    protected UpgradeContainerBase(Player player, int upgradeContainerId, W upgradeWrapper, UpgradeContainerType<W, C> type) {
        this.player = player;
        this.upgradeContainerId = upgradeContainerId;
        this.upgradeWrapper = upgradeWrapper;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public W getUpgradeWrapper() {
        return upgradeWrapper;
    }

    public ItemStack getUpgradeStack() {
        return upgradeWrapper.getUpgradeStack();
    }

    /** Whether the upgrade's settings tab is the open one. */
    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /** A supplier that reads {@code getter} from the wrapper this container holds at the time of the call. */
    protected <T> Supplier<T> supplyFromWrapper(Function<W, T> getter) {
        return () -> getter.apply(upgradeWrapper);
    }

    /** Applies data that the client side of this container sent. */
    public abstract void handlePacket(CompoundTag data);

    /** On the client, sends {@code {key: value}} to this container's server side. */
    protected void sendBooleanToServer(String key, boolean value) {
        if (!player.level().isClientSide()) {
            return;
        }
        SyncContainerClientDataPayload.sendToServer(new SyncContainerClientDataPayload(upgradeContainerId, key, value));
    }
}
