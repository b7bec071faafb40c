/*
 * Stores the flame's colour as an int; setting it calls setChanged so the level knows the entity
 * must be saved.
 */
package telrira.botania.common.block.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.registry.BotaniaBlockEntities;

/**
 * A mana flame and the colour it burns in, as 0xRRGGBB.
 */
public class ManaFlameBlockEntity extends BlockEntity {
    /**
     * Stays 0 until setColor is called.
     */
    private int color;

    public ManaFlameBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.MANA_FLAME, pos, state);
    }

    public void setColor(int color) {
        this.color = color;
        setChanged();
    }
}
