/*
 * Opens Item.Properties' id, its description rule and the steps that turn them into a description
 * id and a default component initializer, so an item built without an id can be finished once one
 * is set.
 */
package telrira.botania.mixin;

import java.util.function.Function;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

import net.minecraft.core.component.DataComponentInitializers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

@Mixin(Item.Properties.class)
public interface ItemPropertiesLazyAccessor {
    @Accessor("id")
    void botania$setId(ResourceKey<Item> id);

    @Accessor("id")
    ResourceKey<Item> botania$getId();

    @Accessor("descriptionId")
    Function<ResourceKey<Item>, String> botania$getDescriptionId();

    /** The description rule the properties start with: the item's own id. */
    @Accessor("ITEM_DESCRIPTION_ID")
    static Function<ResourceKey<Item>, String> botania$itemDescriptionId() {
        // Never runs: Mixin supplies the body of this static accessor, and the throw exists only
        // because a static interface method needs one.
        throw new AssertionError();
    }

    @Invoker("effectiveDescriptionId")
    String botania$effectiveDescriptionId();

    /**
     * Builds a default component initializer from a name and a model id, the kind of initializer
     * ItemLazyMixin keeps from being added while an item has no id.
     */
    @Invoker("finalizeInitializer")
    DataComponentInitializers.Initializer<Item> botania$finalizeInitializer(Component name, Identifier model);
}
