/*
 * Gives an item a mana store kept in a persistent integer data component on each stack.
 * ManaItemImpl is the ManaItem view that reads, clamps and writes that component.
 */
package telrira.botania.common.item;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import telrira.botania.api.mana.ManaItem;

/**
 * The mana tablet: holds up to {@link #MAX_MANA} mana, given to and taken from pools and other items.
 */
public class ManaTabletItem extends Item {
    /**
     * The upper bound addMana clamps to, which getMaxMana also reports.
     */
    public static final int MAX_MANA = 500_000;
    /** The mana a tablet holds. */
    public static final DataComponentType<Integer> MANA = DataComponentType.<Integer>builder().persistent(Codec.INT).build();

    public ManaTabletItem(Properties props) {
        super(props);
    }

    /**
     * Wraps one stack and works on it directly, so addMana writes its result back into that
     * stack's MANA component.
     */
    public static class ManaItemImpl implements ManaItem {
        private final ItemStack stack;

        public ManaItemImpl(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        public int getMana() {
            // A stack that has never been given mana has no component and reads as 0.
            return stack.getOrDefault(MANA, 0);
        }

        @Override
        public int getMaxMana() {
            return MAX_MANA;
        }

        @Override
        public void addMana(int mana) {
            // Adds a signed amount and clamps the total to 0..MAX_MANA: 499,000 plus 5,000 stores
            // 500,000, and 1,000 minus 3,000 stores 0.
            stack.set(MANA, Math.max(0, Math.min(MAX_MANA, getMana() + mana)));
        }

        /**
         * These checks accept any pool or item and isNoExport is false, so nothing on the tablet's
         * side blocks a transfer either way.
         */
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
            return true;
        }

        @Override
        public boolean canExportManaToItem(ItemStack otherStack) {
            return true;
        }

        @Override
        public boolean isNoExport() {
            return false;
        }
    }
}
