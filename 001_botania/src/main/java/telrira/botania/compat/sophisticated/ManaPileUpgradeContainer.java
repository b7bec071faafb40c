/*
 * Backs the GUI tab of the mana pile upgrade by registering the wrapper's four item slots with the
 * container and relaying the discharge and infusion toggles. A toggle on the client writes the
 * wrapper locally, then sends one boolean under a fixed key. handlePacket applies whichever of
 * those keys arrive to the wrapper, so a missing key leaves that mode as it was. Mana, capacity
 * and enabled state are read straight from the wrapper or the upgrade stack.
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

public class ManaPileUpgradeContainer extends UpgradeContainerBase<ManaPileUpgradeItem.Wrapper, ManaPileUpgradeContainer> {

    /**
     * Factory the upgrade framework uses to build this container for a pile wrapper.
     */
    public static final UpgradeContainerType<ManaPileUpgradeItem.Wrapper, ManaPileUpgradeContainer> TYPE = new UpgradeContainerType<>(
            (player, containerId, upgradeWrapper, upgradeContainerType) ->
                    new ManaPileUpgradeContainer(player, containerId, upgradeWrapper, upgradeContainerType));

    /**
     * Packet keys shared by the setters and handlePacket; sender and receiver must use the same
     * strings.
     */
    private static final String DISCHARGE_KEY = "discharge";
    private static final String INFUSION_KEY = "infusion";

    public ManaPileUpgradeContainer(Player player, int containerId, ManaPileUpgradeItem.Wrapper upgradeWrapper,
                                    UpgradeContainerType<ManaPileUpgradeItem.Wrapper, ManaPileUpgradeContainer> type) {
        super(player, containerId, upgradeWrapper, type);
        // All four slots share this one supplier of the wrapper's slot inventory.
        Supplier<ResourceHandler<ItemResource>> handler = supplyFromWrapper(ManaPileUpgradeItem.Wrapper::getSlotInventory);
        // Slots are added in index order 0 to 3, each at the off-screen position -100,-100.
        slots.add(new SlotSuppliedHandler(handler, ManaPileUpgradeItem.Wrapper.SOURCE_SLOT, -100, -100));
        slots.add(new SlotSuppliedHandler(handler, ManaPileUpgradeItem.Wrapper.CATALYST_SLOT, -100, -100));
        slots.add(new SlotSuppliedHandler(handler, ManaPileUpgradeItem.Wrapper.INPUT_SLOT, -100, -100));
        slots.add(new SlotSuppliedHandler(handler, ManaPileUpgradeItem.Wrapper.OUTPUT_SLOT, -100, -100));
    }

    @Override
    public void handlePacket(CompoundTag data) {
        // Each key is optional, so a packet carrying only one flag changes only that mode.
        data.getBoolean(DISCHARGE_KEY).ifPresent(upgradeWrapper::setDischarging);
        data.getBoolean(INFUSION_KEY).ifPresent(upgradeWrapper::setInfusing);
    }

    // Setters update the local wrapper and mirror the change to the server.
    public boolean isDischarging() {
        return upgradeWrapper.isDischarging();
    }

    public void setDischarging(boolean discharging) {
        upgradeWrapper.setDischarging(discharging);
        sendBooleanToServer(DISCHARGE_KEY, discharging);
    }

    public boolean isInfusing() {
        return upgradeWrapper.isInfusing();
    }

    public void setInfusing(boolean infusing) {
        upgradeWrapper.setInfusing(infusing);
        sendBooleanToServer(INFUSION_KEY, infusing);
    }

    public int getMana() {
        // Reads the stored MANA component, defaulting to 0 when it is absent and clamping negative
        // values to 0, the same as Wrapper.getMana.
        return Math.max(0, this.getUpgradeStack().getOrDefault(SophisticatedComponents.MANA, 0));
    }

    public int getCapacity() {
        return upgradeWrapper.getCapacity();
    }

    public boolean isPileEnabled() {
        return upgradeWrapper.isEnabled();
    }
}
