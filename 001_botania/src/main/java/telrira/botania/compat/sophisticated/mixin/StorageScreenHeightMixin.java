package telrira.botania.compat.sophisticated.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Caps the number of visible storage rows computed in
 * {@code updateDimensionsAndSlotPositions} at a fixed maximum.
 */
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase", remap = false)
public class StorageScreenHeightMixin {

    /**
     * Most storage rows counted as visible at once.
     */
    private static final int SOPHISTICATED_MANA_MAX_VISIBLE_ROWS = 25;

    /**
     * Clamps the result of the first {@code Math.min} call to at most
     * {@code SOPHISTICATED_MANA_MAX_VISIBLE_ROWS}.
     */
    @ModifyExpressionValue(
            method = "updateDimensionsAndSlotPositions",
            remap = false,
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Math;min(II)I",
                    ordinal = 0,
                    remap = false
            )
    )
    private int botania$capVisibleRows(int numRowsInInventory) {
        // Only the first Math.min in the method (ordinal 0) is wrapped. With 30 rows this yields
        // 25, and with 12 rows it yields 12.
        return Math.min(numRowsInInventory, SOPHISTICATED_MANA_MAX_VISIBLE_ROWS);
    }
}
