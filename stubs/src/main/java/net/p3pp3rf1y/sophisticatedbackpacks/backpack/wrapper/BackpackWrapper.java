// Stand-in for Sophisticated Backpacks' BackpackWrapper: a backpack stack's view of its contents, which live under the stack's contents id.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedcore.init.ModCoreDataComponents;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

/**
 * Stacks with the same contents id (copies of one backpack) share one inventory and one upgrade handler, so upgrade
 * wrappers and their state outlive the wrapper objects. A backpack gets its id the first time its contents are used.
 * Colours live on the stack. This stand-in has no battery or tank upgrades, so there is no energy or fluid handler.
 */
public class BackpackWrapper implements IBackpackWrapper {
    public static final int DEFAULT_MAIN_COLOR = 0xFFCC613A;
    public static final int DEFAULT_ACCENT_COLOR = 0xFF622E1A;

    private static final Map<UUID, Contents> CONTENTS = new HashMap<>();

    private final ItemStack backpack;
    private Contents contents;

    private BackpackWrapper(ItemStack backpack) {
        this.backpack = backpack;
    }

    public static IBackpackWrapper fromStack(ItemStack backpack) {
        return new BackpackWrapper(backpack);
    }

    /** The item handler of the backpack that {@code access} points at. */
    public static ResourceHandler<ItemResource> getItemInventoryHandler(ItemAccess access) {
        return fromStack(access.getResource().toStack(Math.max(1, access.getAmount()))).getInventoryHandler();
    }

    /** The backpack's energy handler, present only with an energy-holding upgrade. */
    public static Optional<EnergyHandler> getItemEnergyHandler(ItemAccess access) {
        return Optional.empty();
    }

    @Override
    public Optional<UUID> getContentsUuid() {
        return Optional.ofNullable(backpack.get(ModCoreDataComponents.STORAGE_UUID.get()));
    }

    @Override
    public Optional<ResourceHandler<FluidResource>> getItemFluidHandler(ItemAccess access) {
        return Optional.empty();
    }

    @Override
    public InventoryHandler getInventoryHandler() {
        return contents().inventory;
    }

    @Override
    public UpgradeHandler getUpgradeHandler() {
        return contents().upgrades;
    }

    @Override
    public ResourceHandler<ItemResource> getInventoryForUpgradeProcessing() {
        return getInventoryHandler();
    }

    @Override
    public int getMainColor() {
        return backpack.getOrDefault(ModCoreDataComponents.MAIN_COLOR.get(), DEFAULT_MAIN_COLOR);
    }

    @Override
    public int getAccentColor() {
        return backpack.getOrDefault(ModCoreDataComponents.ACCENT_COLOR.get(), DEFAULT_ACCENT_COLOR);
    }

    @Override
    public void setColors(int mainColor, int accentColor) {
        backpack.set(ModCoreDataComponents.MAIN_COLOR.get(), mainColor);
        backpack.set(ModCoreDataComponents.ACCENT_COLOR.get(), accentColor);
    }

    @Override
    public ItemStack getWrappedStorageStack() {
        return backpack;
    }

    private Contents contents() {
        if (contents == null) {
            if (backpack.isEmpty()) {
                contents = new Contents(this);
            } else {
                UUID id = backpack.get(ModCoreDataComponents.STORAGE_UUID.get());
                if (id == null) {
                    id = UUID.randomUUID();
                    backpack.set(ModCoreDataComponents.STORAGE_UUID.get(), id);
                }
                synchronized (CONTENTS) {
                    contents = CONTENTS.computeIfAbsent(id, key -> new Contents(this));
                }
            }
        }
        return contents;
    }

    /** A backpack's slots, sized from its item when first made. */
    private static final class Contents {
        private final UpgradeHandler upgrades;
        private final InventoryHandler inventory;

        private Contents(BackpackWrapper owner) {
            BackpackItem item = owner.backpack.getItem() instanceof BackpackItem backpackItem ? backpackItem : null;
            this.upgrades = new UpgradeHandler(item == null ? 0 : item.getNumberOfUpgradeSlots(), owner, "backpack", () -> {
            });
            this.inventory = new InventoryHandler(item == null ? 0 : item.getNumberOfSlots(), upgrades::getStackSizeMultiplier, () -> {
            });
        }
    }
}
