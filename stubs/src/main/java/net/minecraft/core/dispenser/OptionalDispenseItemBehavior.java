// Stand-in for Minecraft's OptionalDispenseItemBehavior: a dispense behaviour that reports whether it succeeded.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public abstract class OptionalDispenseItemBehavior implements DispenseItemBehavior {
    private boolean success = true;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Runs only execute; the game's dispense also plays the dispense sound and animation after it.
     */
    @Override
    public final ItemStack dispense(BlockSource source, ItemStack stack) {
        return execute(source, stack);
    }

    protected abstract ItemStack execute(BlockSource source, ItemStack stack);
}
