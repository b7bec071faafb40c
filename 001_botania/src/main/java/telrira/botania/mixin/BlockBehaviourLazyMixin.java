/*
 * Changes the BlockBehaviour constructor so a block whose properties carry no id can still be
 * built. The two wrapped calls would otherwise derive the loot table key and description id from
 * that id; with no id they return BotaniaLazyIds placeholders instead. Only the drops wrapper
 * queues the block with BotaniaLazyIds.trackBlock, and BlockBehaviourLazyAccessor's setters can
 * later replace both placeholders.
 */
package telrira.botania.mixin;

import java.util.Optional;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootTable;

import telrira.botania.registry.BotaniaLazyIds;

/**
 * Lets a block be built without an id: it takes the placeholders and is queued, so that it gets what depends on
 * the id once registered.
 */
@Mixin(BlockBehaviour.class)
public abstract class BlockBehaviourLazyMixin {
    @WrapOperation(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockBehaviour$Properties;effectiveDrops()Ljava/util/Optional;"))
    private Optional<ResourceKey<LootTable>> botania$pendingDrops(BlockBehaviour.Properties properties, Operation<Optional<ResourceKey<LootTable>>> original) {
        // With an id set the original computation runs unchanged; the id is read through
        // BlockPropertiesAccessor.
        if (((BlockPropertiesAccessor) properties).botania$getId() != null) {
            return original.call(properties);
        }
        // Queued from inside its own constructor, so the block is tracked before any subclass
        // constructor has finished.
        BotaniaLazyIds.trackBlock((BlockBehaviour) (Object) this);
        return Optional.of(ResourceKey.create(Registries.LOOT_TABLE, BotaniaLazyIds.PENDING_ID));
    }

    @WrapOperation(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockBehaviour$Properties;effectiveDescriptionId()Ljava/lang/String;"))
    private String botania$pendingDescriptionId(BlockBehaviour.Properties properties, Operation<String> original) {
        // Same id test as for the drops, giving the placeholder description instead of one derived
        // from the id.
        return ((BlockPropertiesAccessor) properties).botania$getId() != null ? original.call(properties) : BotaniaLazyIds.PENDING_DESCRIPTION;
    }
}
