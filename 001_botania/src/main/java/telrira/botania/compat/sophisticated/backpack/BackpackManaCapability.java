/*
 * Registers Botania's mana receiver and spark attachable capabilities on the Sophisticated
 * Backpacks block entity type. For either capability, each query builds a new StorageManaReceiver
 * from the backpack entity and a lookup that yields that entity's storage wrapper. The side
 * argument is ignored, so every face exposes the same receiver. register must be given the
 * capability registration event.
 */
package telrira.botania.compat.sophisticated.backpack;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModBlocks;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.compat.sophisticated.StorageManaReceiver;

/** Exposes Botania mana capabilities on SC backpack block entities. */
public final class BackpackManaCapability {
    private BackpackManaCapability() {
    }

    public static void register(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                BotaniaCapabilities.MANA_RECEIVER,
                ModBlocks.BACKPACK_TILE_TYPE.get(),
                (entity, side) -> new StorageManaReceiver(
                        (BackpackBlockEntity) entity,
                        BackpackManaCapability::wrapper
                )
        );
        // The spark capability gets its own receiver per query rather than sharing the one built
        // for the mana capability.
        event.registerBlockEntity(
                BotaniaCapabilities.SPARK_ATTACHABLE,
                ModBlocks.BACKPACK_TILE_TYPE.get(),
                (entity, side) -> new StorageManaReceiver(
                        (BackpackBlockEntity) entity,
                        BackpackManaCapability::wrapper
                )
        );
    }

    /**
     * This is the wrapper lookup passed to each receiver. It returns the backpack's storage
     * wrapper, or null for any entity that is not a BackpackBlockEntity.
     */
    private static IStorageWrapper wrapper(BlockEntity entity) {
        return entity instanceof BackpackBlockEntity backpack
                ? backpack.getStorageWrapper()
                : null;
    }
}
