/*
 * Elementium helmet variant that also counts as Thaumaturge vis-discount gear and shows the shared
 * revealing-helm tooltip lines before the helmet's own.
 */
package telrira.botania.integration.thaumaturge;

import com.leclowndu93150.thaumaturge.api.items.IVisDiscountGear;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import telrira.botania.common.item.equipment.armor.elementium.ElementiumHelmItem;

public class ElementiumHelmRevealingItem extends ElementiumHelmItem
        implements IVisDiscountGear {
    public ElementiumHelmRevealingItem(Properties props) {
        super(props);
    }

    @Override
    public int getVisDiscount(ItemStack stack) {
        // Every stack gets the same shared discount value, because the stack argument is not read.
        return ThaumaturgeIntegration.VIS_DISCOUNT;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flags) {
        // Added before the super call so the revealing and discount lines appear above the
        // inherited tooltip lines.
        RevealingHelmTooltip.add(tooltip);
        super.appendHoverText(stack, context, tooltipDisplay, tooltip, flags);
    }
}
