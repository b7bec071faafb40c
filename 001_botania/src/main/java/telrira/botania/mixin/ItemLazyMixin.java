package telrira.botania.mixin;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import net.minecraft.core.component.DataComponentInitializers;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

import telrira.botania.registry.BotaniaLazyIds;

/**
 * Lets an item be built without an id: it takes the placeholders and is queued, so that it gets what depends on
 * the id once registered.
 */
@Mixin(Item.class)
public abstract class ItemLazyMixin {
    @WrapOperation(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/Item$Properties;effectiveDescriptionId()Ljava/lang/String;"))
    private String botania$pendingDescriptionId(Item.Properties properties, Operation<String> original) {
        if (((ItemPropertiesLazyAccessor) properties).botania$getId() != null) {
            return original.call(properties);
        }
        BotaniaLazyIds.trackItem((Item) (Object) this, properties);
        return BotaniaLazyIds.PENDING_DESCRIPTION;
    }

    @WrapOperation(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/Item$Properties;effectiveModel()Lnet/minecraft/resources/Identifier;"))
    private Identifier botania$pendingModel(Item.Properties properties, Operation<Identifier> original) {
        return ((ItemPropertiesLazyAccessor) properties).botania$getId() != null ? original.call(properties) : BotaniaLazyIds.PENDING_ID;
    }

    /** The default components of an item built without an id are set when it is resolved. */
    @WrapWithCondition(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/component/DataComponentInitializers;add(Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/core/component/DataComponentInitializers$Initializer;)V"))
    private boolean botania$withId(DataComponentInitializers initializers, ResourceKey<Item> id, DataComponentInitializers.Initializer<Item> initializer) {
        return id != null;
    }
}
