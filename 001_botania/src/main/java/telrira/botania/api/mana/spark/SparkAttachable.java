package telrira.botania.api.mana.spark;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A block a mana spark can sit on, as exposed through {@code BotaniaCapabilities.SPARK_ATTACHABLE}.
 */
public interface SparkAttachable {
    boolean canAttachSpark(ItemStack stack);

    int getAvailableSpaceForMana();

    @Nullable
    ManaSpark getAttachedSpark();

    /** True once the block wants no more mana from the sparks around it. */
    boolean areIncomingTranfersDone();
}
