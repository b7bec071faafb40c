package telrira.botania.common.block.block_entity.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.registry.BotaniaBlockEntities;

/**
 * A mana spreader, with the lens it holds in its one slot.
 */
public class ManaSpreaderBlockEntity extends BlockEntity {
    private final SimpleContainer inventory = new SimpleContainer(1);

    public ManaSpreaderBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.MANA_SPREADER, pos, state);
    }

    public SimpleContainer getItemHandler() {
        return inventory;
    }
}
