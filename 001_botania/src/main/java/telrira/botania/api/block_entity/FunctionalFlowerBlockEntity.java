package telrira.botania.api.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A flower that spends mana to act: it holds up to {@link #getMaxMana()} mana, may be bound to
 * the pool it draws from, and may listen to redstone.
 */
public abstract class FunctionalFlowerBlockEntity extends BlockEntity {
    /** The strongest redstone signal the flower receives. */
    public int redstoneSignal;
    private int mana;
    @Nullable
    private BlockPos binding;

    protected FunctionalFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public abstract int getMaxMana();

    /** Whether a redstone signal stops the flower; most flowers ignore redstone. */
    public boolean acceptsRedstone() {
        return false;
    }

    public int getMana() {
        return mana;
    }

    /** Adds the given amount, kept within 0 and the capacity. */
    public void addMana(int amount) {
        mana = Math.max(0, Math.min(getMaxMana(), mana + amount));
        setChanged();
    }

    /** The pool the flower draws from, or null when unbound. */
    @Nullable
    public BlockPos getBinding() {
        return binding;
    }

    public void setBindingPos(@Nullable BlockPos binding) {
        this.binding = binding;
        setChanged();
    }
}
