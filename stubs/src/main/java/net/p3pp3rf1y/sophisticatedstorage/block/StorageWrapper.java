// Stand-in for Sophisticated Storage's StorageWrapper: the inventory, upgrades and colours of a placed storage block.
package net.p3pp3rf1y.sophisticatedstorage.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;
import net.p3pp3rf1y.sophisticatedcore.util.ValueIOHelper;

/**
 * This stub holds only the slots, upgrades and colours. The mod's wrapper also keeps things such
 * as its settings and sort order, and this stub neither saves nor loads any of them.
 */
public class StorageWrapper implements IStorageWrapper {
    private static final int NO_COLOR = -1;

    private final InventoryHandler inventoryHandler;
    private final UpgradeHandler upgradeHandler;
    private final Runnable onChange;
    private int mainColor = NO_COLOR;
    private int accentColor = NO_COLOR;

    /** {@code onChange} runs whenever the contents, upgrades or colours change. */
    public StorageWrapper(int inventorySlots, int upgradeSlots, Runnable onChange) {
        this.onChange = onChange;
        this.upgradeHandler = new UpgradeHandler(upgradeSlots, this, "storage", onChange);
        this.inventoryHandler = new InventoryHandler(inventorySlots, upgradeHandler::getStackSizeMultiplier, onChange);
    }

    @Override
    public InventoryHandler getInventoryHandler() {
        return inventoryHandler;
    }

    @Override
    public UpgradeHandler getUpgradeHandler() {
        return upgradeHandler;
    }

    @Override
    public ResourceHandler<ItemResource> getInventoryForUpgradeProcessing() {
        return inventoryHandler;
    }

    public boolean hasMainColor() {
        return mainColor != NO_COLOR;
    }

    public boolean hasAccentColor() {
        return accentColor != NO_COLOR;
    }

    @Override
    public int getMainColor() {
        return mainColor;
    }

    @Override
    public int getAccentColor() {
        return accentColor;
    }

    /** -1 clears a colour. */
    public void setColors(int mainColor, int accentColor) {
        this.mainColor = mainColor;
        this.accentColor = accentColor;
        onChange.run();
    }

    /** A placed storage lives in no item stack. */
    @Override
    public ItemStack getWrappedStorageStack() {
        return ItemStack.EMPTY;
    }

    /** Writes the slots (sizes included), upgrades and colours. */
    public void save(CompoundTag tag) {
        List<ItemStack> inventory = new ArrayList<>();
        for (int i = 0; i < inventoryHandler.size(); i++) {
            inventory.add(inventoryHandler.getStackInSlot(i));
        }
        List<ItemStack> upgrades = new ArrayList<>();
        for (int i = 0; i < upgradeHandler.size(); i++) {
            upgrades.add(upgradeHandler.getStackInSlot(i));
        }
        tag.put("inventory", new ValueIOHelper.StacksTag(inventory));
        tag.put("upgrades", new ValueIOHelper.StacksTag(upgrades));
        tag.putInt("mainColor", mainColor);
        tag.putInt("accentColor", accentColor);
    }

    /** Restores what {@link #save} wrote, taking over its slot counts; missing parts stay as they are. */
    public void load(CompoundTag tag) {
        if (tag.get("upgrades") instanceof ValueIOHelper.StacksTag upgrades) {
            upgradeHandler.setStacks(upgrades.copyStacks());
        }
        if (tag.get("inventory") instanceof ValueIOHelper.StacksTag inventory) {
            List<ItemStack> stacks = inventory.copyStacks();
            inventoryHandler.changeSize(stacks.size() - inventoryHandler.size());
            for (int i = 0; i < stacks.size(); i++) {
                inventoryHandler.setStackInSlot(i, stacks.get(i));
            }
        }
        mainColor = tag.getInt("mainColor").orElse(mainColor);
        accentColor = tag.getInt("accentColor").orElse(accentColor);
    }
}
