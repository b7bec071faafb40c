// Stand-in for NeoForge's Capabilities: the built-in item, fluid and energy capability keys.
package net.neoforged.neoforge.capabilities;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;

/**
 * Only these keys are defined here; NeoForge's class also holds block and entity keys, such as
 * Item.BLOCK, Item.ENTITY and Energy.BLOCK, which this stub leaves out.
 */
public final class Capabilities {
    private Capabilities() {
    }

    public static final class Item {
        public static final ItemCapability<ResourceHandler<ItemResource>, ItemAccess> ITEM =
                ItemCapability.create(id("item_handler"), handlerClass(), ItemAccess.class);

        private Item() {
        }
    }

    public static final class Fluid {
        public static final BlockCapability<ResourceHandler<FluidResource>, @Nullable Direction> BLOCK =
                BlockCapability.create(id("fluid_handler"), handlerClass(), Direction.class);

        public static final ItemCapability<ResourceHandler<FluidResource>, ItemAccess> ITEM =
                ItemCapability.create(id("fluid_handler"), handlerClass(), ItemAccess.class);

        private Fluid() {
        }
    }

    public static final class Energy {
        public static final ItemCapability<EnergyHandler, ItemAccess> ITEM =
                ItemCapability.create(id("energy_handler"), EnergyHandler.class, ItemAccess.class);

        private Energy() {
        }
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("neoforge", path);
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> handlerClass() {
        return (Class<T>) (Class<?>) ResourceHandler.class;
    }
}
