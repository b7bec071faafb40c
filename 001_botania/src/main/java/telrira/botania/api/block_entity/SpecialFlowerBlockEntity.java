package telrira.botania.api.block_entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.api.block.FloatingFlower;

/**
 * The block entity of a special flower; a floating one carries its island data.
 */
public abstract class SpecialFlowerBlockEntity extends BlockEntity {
    @Nullable
    private FloatingFlower floatingData;

    protected SpecialFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public boolean isFloating() {
        return floatingData != null;
    }

    /** Null for a flower planted on the ground. */
    @Nullable
    public FloatingFlower getFloatingData() {
        return floatingData;
    }

    public void setFloatingData(@Nullable FloatingFlower floatingData) {
        this.floatingData = floatingData;
    }
}
