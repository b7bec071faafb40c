/*
 * Keeps an amount of mana in an item stack. Whole units are stored as remaining durability, which
 * is max damage minus damage, and the leftover below MANA_PER_INK goes into a stack tag. getMana
 * and setMana do all conversions. ManaItemImpl wraps a stack so that mana transfer reads and adds
 * through them, accepting mana from pools and items but never exporting it. The tooltip, bar width
 * and bar colour all derive from getMana measured against the stack's max damage.
 */
package telrira.botania.integration.thaumaturge;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.entity.BlockEntity;

import telrira.botania.api.mana.ManaBarTooltip;
import telrira.botania.api.mana.ManaItem;
import telrira.botania.common.helper.ItemNBTHelper;
import telrira.botania.common.item.CustomCreativeTabContents;

/**
 * Stores mana as ink: each point of remaining durability holds {@link #MANA_PER_INK} mana,
 * and any remainder is kept in a partial-mana entry on the stack.
 */
public class ManaInkwellItem extends Item implements CustomCreativeTabContents {

    public static final int MAX_INK = 100;
    public static final int MANA_PER_INK = 500;
    /**
     * 100 × 500 = 50,000 mana, the amount requested for the filled creative-tab stack.
     */
    public static final int MAX_MANA = MAX_INK * MANA_PER_INK;

    private static final String TAG_PARTIAL_MANA = "partialMana";

    public ManaInkwellItem(Properties props) {
        super(props);
    }

    public static int getInk(ItemStack stack) {
        // Clamped at zero, so a damage value above the maximum never yields negative ink.
        return Math.max(0, stack.getMaxDamage() - stack.getDamageValue());
    }

    public static int getMana(ItemStack stack) {
        var ink = getInk(stack);
        // A full inkwell ignores any stored partial entry, so getMana never reports more than max
        // damage × MANA_PER_INK.
        var partial = ink >= stack.getMaxDamage() ? 0 : ItemNBTHelper.getInt(stack, TAG_PARTIAL_MANA, 0);
        return ink * MANA_PER_INK + partial;
    }

    public static void setMana(ItemStack stack, int mana) {
        // Capacity comes from the stack's own max damage, not from MAX_INK.
        var max = stack.getMaxDamage() * MANA_PER_INK;
        var clamped = Mth.clamp(mana, 0, max);

        // Example: 1,250 mana with max damage 100 gives 1,250 / 500 = 2 whole ink, so the damage
        // becomes 98 and the remaining 250 goes into the tag.
        stack.setDamageValue(stack.getMaxDamage() - clamped / MANA_PER_INK);
        var partial = clamped % MANA_PER_INK;
        if (partial > 0) {
            ItemNBTHelper.setInt(stack, TAG_PARTIAL_MANA, partial);
        } else {
            ItemNBTHelper.removeEntry(stack, TAG_PARTIAL_MANA);
        }
    }

    public static class ManaItemImpl implements ManaItem {
        private final ItemStack stack;

        public ManaItemImpl(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        public int getMana() {
            return ManaInkwellItem.getMana(stack);
        }

        @Override
        public int getMaxMana() {
            return stack.getMaxDamage() * MANA_PER_INK;
        }

        @Override
        public void addMana(int mana) {
            // Mana above capacity is dropped by setMana's clamp, and removing more than is stored
            // leaves zero.
            ManaInkwellItem.setMana(stack, getMana() + mana);
        }

        @Override
        public boolean canReceiveManaFromPool(BlockEntity pool) {
            return true;
        }

        @Override
        public boolean canReceiveManaFromItem(ItemStack otherStack) {
            return true;
        }

        @Override
        public boolean canExportManaToPool(BlockEntity pool) {
            return false;
        }

        @Override
        public boolean canExportManaToItem(ItemStack otherStack) {
            return false;
        }

        @Override
        public boolean isNoExport() {
            return true;
        }
    }

    @Override
    public void addToCreativeTab(Item me, CreativeModeTab.Output output) {
        output.accept(this);
        var full = new ItemStack(this);
        setMana(full, MAX_MANA);
        output.accept(full);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flags) {
        tooltip.accept(Component.translatable("botania.thaumaturge.inkwell", getInk(stack), stack.getMaxDamage())
                .withStyle(ChatFormatting.GRAY));
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        return Optional.of(ManaBarTooltip.fromManaItem(stack));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar is hidden only when the stack holds exactly its capacity.
        return getMana(stack) < stack.getMaxDamage() * MANA_PER_INK;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // 13 is the full bar width. Math.max(1, …) prevents division by zero for a stack whose max
        // damage is zero. Example: 12,500 of 50,000 gives round(13 × 0.25) = 3.
        return Math.round(13f * (float) getMana(stack) / Math.max(1, stack.getMaxDamage() * MANA_PER_INK));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        float f = (float) getMana(stack) / Math.max(1, stack.getMaxDamage() * MANA_PER_INK);
        // The hue f/3 runs from 0, which is red when empty, to 1/3, which is green when full.
        return Mth.hsvToRgb(f / 3f, 1f, 1f);
    }
}
