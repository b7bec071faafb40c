package telrira.botania.mixin;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.minecraft.world.item.Item;

import telrira.botania.registry.BotaniaLazyIds;

/** Queues an item built without an id, so that it gets what depends on the id once registered. */
@Mixin(Item.class)
public abstract class ItemLazyMixin {
    @Shadow
    @Final
    private String descriptionId;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void botania$trackWithoutId(Item.Properties properties, CallbackInfo ci) {
        if (descriptionId == null) {
            BotaniaLazyIds.trackItem((Item) (Object) this, properties);
        }
    }
}
