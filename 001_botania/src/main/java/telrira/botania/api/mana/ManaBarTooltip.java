package telrira.botania.api.mana;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import telrira.botania.xplat.XplatAbstractions;

/**
 * The mana bar drawn under an item's tooltip: how full the item is, from 0 to 1.
 */
public record ManaBarTooltip(float percentageFull) implements TooltipComponent {
    /** The bar for the stack's mana item; a stack without one shows an empty bar. */
    public static ManaBarTooltip fromManaItem(ItemStack stack) {
        ManaItem item = XplatAbstractions.INSTANCE.findManaItem(stack);
        if (item == null || item.getMaxMana() <= 0) {
            return new ManaBarTooltip(0);
        }
        return new ManaBarTooltip((float) item.getMana() / item.getMaxMana());
    }
}
