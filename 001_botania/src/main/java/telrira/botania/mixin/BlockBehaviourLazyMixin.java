package telrira.botania.mixin;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.minecraft.world.level.block.state.BlockBehaviour;

import telrira.botania.registry.BotaniaLazyIds;

/** Queues a block built without an id, so that it gets what depends on the id once registered. */
@Mixin(BlockBehaviour.class)
public abstract class BlockBehaviourLazyMixin {
    @Shadow
    @Final
    protected String descriptionId;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void botania$trackWithoutId(BlockBehaviour.Properties properties, CallbackInfo ci) {
        if (descriptionId == null) {
            BotaniaLazyIds.trackBlock((BlockBehaviour) (Object) this);
        }
    }
}
