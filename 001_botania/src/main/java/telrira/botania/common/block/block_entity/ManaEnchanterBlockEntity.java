/*
 * Holds the enchanter's progress: a public stage from the nested State enum, the mana gathered and
 * the mana needed. Each setter calls setChanged so the level knows the entity must be saved.
 */
package telrira.botania.common.block.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.registry.BotaniaBlockEntities;

/**
 * The mana enchanter: the stage of its enchanting, the mana it has gathered and the mana the
 * current enchanting needs.
 */
public class ManaEnchanterBlockEntity extends BlockEntity {
    /**
     * Public and set directly by other code; a new entity starts IDLE.
     */
    public State stage = State.IDLE;
    private int mana;
    private int manaRequired;

    public ManaEnchanterBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.MANA_ENCHANTER, pos, state);
    }

    public int getCurrentMana() {
        return mana;
    }

    public void receiveMana(int amount) {
        // A negative amount drains mana, and the floor stops it below zero: 30 plus -50 gives 0.
        mana = Math.max(0, mana + amount);
        setChanged();
    }

    public int getManaRequired() {
        return manaRequired;
    }

    public void setManaRequired(int manaRequired) {
        this.manaRequired = manaRequired;
        setChanged();
    }

    /**
     * The stages an enchanting can be in.
     */
    public enum State {
        IDLE,
        GATHER_ENCHANTS,
        GATHER_MANA,
        DO_ENCHANT,
        RESET
    }
}
