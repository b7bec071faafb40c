/*
 * Makes Item's final descriptionId field writable, so an item built with a placeholder description
 * can receive its real one.
 */
package telrira.botania.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

import net.minecraft.world.item.Item;

@Mixin(Item.class)
public interface ItemLazyAccessor {
    @Mutable
    @Accessor("descriptionId")
    void botania$setDescriptionId(String descriptionId);
}
