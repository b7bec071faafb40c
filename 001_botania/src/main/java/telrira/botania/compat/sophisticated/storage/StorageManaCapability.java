/*
 * Attaches mana receiver and spark attachable capabilities to four Sophisticated Storage block
 * entity types: barrel, limited barrel, chest and shulker box. Each lookup of either capability
 * builds a new StorageManaReceiver around the block entity and hands it a function that returns
 * the entity's storage wrapper.
 */
package telrira.botania.compat.sophisticated.storage;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.compat.sophisticated.StorageManaReceiver;

public final class StorageManaCapability {
    private StorageManaCapability() {}

    public static void register(RegisterCapabilitiesEvent event) {
        add(event, ModBlocks.BARREL_BLOCK_ENTITY_TYPE.get());
        add(event, ModBlocks.LIMITED_BARREL_BLOCK_ENTITY_TYPE.get());
        add(event, ModBlocks.CHEST_BLOCK_ENTITY_TYPE.get());
        add(event, ModBlocks.SHULKER_BOX_BLOCK_ENTITY_TYPE.get());
    }

    private static <T extends StorageBlockEntity> void add(RegisterCapabilitiesEvent event, BlockEntityType<T> type) {
        // The side argument is not used, so every face gets the same kind of receiver.
        event.registerBlockEntity(BotaniaCapabilities.MANA_RECEIVER, type,
                (blockEntity, side) -> new StorageManaReceiver(blockEntity, StorageManaCapability::wrapper));
        event.registerBlockEntity(BotaniaCapabilities.SPARK_ATTACHABLE, type,
                (blockEntity, side) -> new StorageManaReceiver(blockEntity, StorageManaCapability::wrapper));
    }

    private static IStorageWrapper wrapper(BlockEntity entity) {
        // Gives null for any entity that is not a StorageBlockEntity.
        return entity instanceof StorageBlockEntity storage ? storage.getStorageWrapper() : null;
    }
}
