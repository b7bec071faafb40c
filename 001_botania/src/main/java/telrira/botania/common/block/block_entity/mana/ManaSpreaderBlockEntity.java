/*
 * Holds a spreader's one-slot inventory, its mana and its two aim angles, and restores the mana
 * and angles from saved data when the entity is loaded.
 */
package telrira.botania.common.block.block_entity.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

import telrira.botania.registry.BotaniaBlockEntities;

/**
 * A mana spreader, with the lens it holds in its one slot, its mana and where it aims.
 */
public class ManaSpreaderBlockEntity extends BlockEntity {
    private final SimpleContainer inventory = new SimpleContainer(1);
    private int mana;
    private float rotationX;
    private float rotationY;

    public ManaSpreaderBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.MANA_SPREADER, pos, state);
    }

    public SimpleContainer getItemHandler() {
        return inventory;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        // The base class reads its own data first.
        super.loadAdditional(input);
        // Each read falls back to what the field already holds when the key is absent, so a
        // missing entry leaves the value unchanged (0 on a fresh entity) instead of failing.
        mana = input.getIntOr("mana", mana);
        rotationX = input.getFloatOr("rotationX", rotationX);
        rotationY = input.getFloatOr("rotationY", rotationY);
    }
}
