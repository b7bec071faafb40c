package telrira.botania.common.block.block_entity.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

import telrira.botania.registry.BotaniaBlockEntities;

/**
 * The mana pool: stores mana up to its capacity ({@link #MAX_MANA} unless loaded otherwise), and may be set to give it out.
 */
public class ManaPoolBlockEntity extends BlockEntity {
    public static final int MAX_MANA = 1_000_000;

    private int mana;
    private int manaCap = MAX_MANA;
    private boolean outputting;

    public ManaPoolBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.MANA_POOL, pos, state);
    }

    public int getCurrentMana() {
        return mana;
    }

    public int getMaxMana() {
        return manaCap;
    }

    /** Adds the given amount, kept within 0 and the capacity; a negative amount removes mana. */
    public void receiveMana(int amount) {
        mana = Math.max(0, Math.min(manaCap, mana + amount));
        setChanged();
    }

    public boolean isOutputtingPower() {
        return outputting;
    }

    public void setOutputtingPower(boolean outputting) {
        this.outputting = outputting;
        setChanged();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        mana = input.getIntOr("mana", mana);
        manaCap = input.getIntOr("manaCap", manaCap);
    }
}
