/*
 * Declares the three mana-network capability keys in the botania namespace.
 */
package telrira.botania.api;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;

import telrira.botania.api.mana.ManaItem;
import telrira.botania.api.mana.ManaReceiver;
import telrira.botania.api.mana.spark.SparkAttachable;

/**
 * The capabilities through which blocks and items take part in Botania's mana network.
 */
public final class BotaniaCapabilities {
    /**
     * The context type is Void, so an item query carries no side or other context.
     */
    public static final ItemCapability<ManaItem, Void> MANA_ITEM =
            ItemCapability.createVoid(id("mana_item"), ManaItem.class);
    /**
     * Block capabilities take a Direction context, the side the block is asked from.
     */
    public static final BlockCapability<ManaReceiver, Direction> MANA_RECEIVER =
            BlockCapability.create(id("mana_receiver"), ManaReceiver.class, Direction.class);
    public static final BlockCapability<SparkAttachable, Direction> SPARK_ATTACHABLE =
            BlockCapability.create(id("spark_attachable"), SparkAttachable.class, Direction.class);

    /**
     * Only the static keys are used, so no instance is ever made.
     */
    private BotaniaCapabilities() {
    }

    /**
     * For example, "mana_item" becomes botania:mana_item.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
