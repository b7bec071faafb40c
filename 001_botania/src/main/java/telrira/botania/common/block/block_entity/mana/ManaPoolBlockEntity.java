package telrira.botania.common.block.block_entity.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.registry.BotaniaBlockEntities;

/**
 * The mana pool: stores up to {@link #MAX_MANA} mana, and may be set to give it out.
 */
public class ManaPoolBlockEntity extends BlockEntity {
    public static final int MAX_MANA = 1_000_000;

    private int mana;
    private boolean outputting;

    public ManaPoolBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.MANA_POOL, pos, state);
    }

    public int getCurrentMana() {
        return mana;
    }

    public int getMaxMana() {
        return MAX_MANA;
    }

    /** Adds the given amount, kept within 0 and the capacity; a negative amount removes mana. */
    public void receiveMana(int amount) {
        mana = Math.max(0, Math.min(MAX_MANA, mana + amount));
        setChanged();
    }

    public boolean isOutputtingPower() {
        return outputting;
    }

    public void setOutputtingPower(boolean outputting) {
        this.outputting = outputting;
        setChanged();
    }
}
