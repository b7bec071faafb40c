// Stand-in for NeoForge's RegisterCapabilitiesEvent: a mod-bus event; each new one starts a fresh round of provider registration.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    /**
     * Building the event drops every block and item capability's providers, unlike NeoForge's
     * event; earlier registrations are lost.
     */
    public RegisterCapabilitiesEvent() {
        BlockCapability.clearAllProviders();
        ItemCapability.clearAllProviders();
    }

    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType,
            ICapabilityProvider<? super BE, C, T> provider) {
        capability.addProvider(blockEntityType, provider);
    }

    public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, Item... items) {
        for (Item item : items) {
            capability.addProvider(item, provider);
        }
    }
}
