/*
 * Defers ID-dependent setup for items and blocks that are built before their registry key exists.
 * trackItem and trackBlock record them in shared identity maps. Later resolve passes look up each
 * key, write the ID into the properties through mixin accessors, and then set description IDs,
 * block drops and item component initializers. Entries not yet registered stay pending for a later
 * pass, and every method is synchronized on the class. Calling resolveBlocks before resolveItems
 * lets a block item pick up the description its block was given there.
 */
package telrira.botania.registry;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import telrira.botania.mixin.BlockBehaviourLazyAccessor;
import telrira.botania.mixin.BlockPropertiesAccessor;
import telrira.botania.mixin.ItemLazyAccessor;
import telrira.botania.mixin.ItemPropertiesLazyAccessor;

public final class BotaniaLazyIds {
    public static final String PENDING_DESCRIPTION = "botania.pending";
    public static final Identifier PENDING_ID = Identifier.fromNamespaceAndPath("botania", "pending");

    /**
     * Keyed by identity, so two items that compare equal stay separate; the properties are kept
     * because the ID and description are written into them once the item's registry key is known.
     */
    private static final Map<Item, Item.Properties> PENDING_ITEMS = new IdentityHashMap<>();
    /**
     * Used as an identity set; the Boolean value carries no meaning.
     */
    private static final Map<BlockBehaviour, Boolean> PENDING_BLOCKS = new IdentityHashMap<>();

    private BotaniaLazyIds() {}

    /**
     * Tracking the same item again replaces its stored properties.
     */
    public static synchronized void trackItem(Item item, Item.Properties properties) {
        PENDING_ITEMS.put(item, properties);
    }

    public static synchronized void trackBlock(BlockBehaviour block) {
        PENDING_BLOCKS.put(block, Boolean.TRUE);
    }

    /**
     * Uses an explicit iterator so that resolved or unusable entries can be removed during the
     * loop; a tracked BlockBehaviour that is not a Block is dropped without being resolved.
     */
    public static synchronized void resolveBlocks() {
        Iterator<BlockBehaviour> iterator = PENDING_BLOCKS.keySet().iterator();
        while (iterator.hasNext()) {
            BlockBehaviour behaviour = iterator.next();
            if (!(behaviour instanceof Block block)) {
                iterator.remove();
                continue;
            }

            // Not registered yet; keep it pending for a later pass
            Optional<ResourceKey<Block>> id = BuiltInRegistries.BLOCK.getResourceKey(block);
            if (id.isEmpty()) {
                continue;
            }

            // The ID goes into the block's properties first, and the drops and description ID are
            // read from those properties only after it is in place.
            BlockPropertiesAccessor properties = (BlockPropertiesAccessor) block.properties();
            properties.botania$setId(id.get());
            BlockBehaviourLazyAccessor behaviourAccessor = (BlockBehaviourLazyAccessor) block;
            behaviourAccessor.botania$setDrops(properties.botania$effectiveDrops());
            behaviourAccessor.botania$setDescriptionId(properties.botania$effectiveDescriptionId());
            iterator.remove();
        }
    }

    /**
     * Works like resolveBlocks but for items; an item still missing from the registry stays in the
     * map and is retried on the next call.
     */
    public static synchronized void resolveItems() {
        Iterator<Map.Entry<Item, Item.Properties>> iterator = PENDING_ITEMS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Item, Item.Properties> entry = iterator.next();
            Item item = entry.getKey();
            // Not registered yet; keep it pending for a later pass
            Optional<ResourceKey<Item>> id = BuiltInRegistries.ITEM.getResourceKey(item);
            if (id.isEmpty()) {
                continue;
            }

            Item.Properties properties = entry.getValue();
            ItemPropertiesLazyAccessor itemProperties = (ItemPropertiesLazyAccessor) properties;
            itemProperties.botania$setId(id.get());
            String descriptionId;
            // Block items left on the default item description take their block's description
            if (item instanceof BlockItem blockItem
                    && itemProperties.botania$getDescriptionId() == ItemPropertiesLazyAccessor.botania$itemDescriptionId()) {
                descriptionId = blockItem.getBlock().getDescriptionId();
            } else {
                descriptionId = itemProperties.botania$effectiveDescriptionId();
            }
            ((ItemLazyAccessor) item).botania$setDescriptionId(descriptionId);
            // Registers the finished initializer under the item's key, naming the item with a
            // translatable component of the chosen description ID and using the properties'
            // effective model.
            BuiltInRegistries.DATA_COMPONENT_INITIALIZERS.add(
                    id.get(),
                    itemProperties.botania$finalizeInitializer(Component.translatable(descriptionId), properties.effectiveModel())
            );
            // The entry is removed only after every step above succeeds; an exception leaves it
            // pending.
            iterator.remove();
        }
    }
}
