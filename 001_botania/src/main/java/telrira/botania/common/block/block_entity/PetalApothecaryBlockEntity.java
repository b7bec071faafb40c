package telrira.botania.common.block.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.api.block.PetalApothecary;
import telrira.botania.capability.ApothecaryFluidHandler;
import telrira.botania.registry.BotaniaBlockEntities;

/**
 * The petal apothecary: the ingredients thrown in, a full tank of water or lava, and a buffer that
 * fills the tank bit by bit.
 */
public class PetalApothecaryBlockEntity extends BlockEntity implements PetalApothecary {
    private final SimpleContainer inventory = new SimpleContainer(16);
    private State fluid = State.EMPTY;
    private State bufferFluid = State.EMPTY;
    private int bufferAmount;
    private ApothecaryFluidHandler fluidHandler;

    public PetalApothecaryBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.PETAL_APOTHECARY, pos, state);
    }

    public SimpleContainer getItemHandler() {
        return inventory;
    }

    /** The one fluid handler of this apothecary, so that every lookup sees what the others did in a transaction. */
    public ApothecaryFluidHandler getFluidHandler() {
        if (fluidHandler == null) {
            fluidHandler = new ApothecaryFluidHandler(this);
        }
        return fluidHandler;
    }

    /** True when no ingredient lies inside. */
    public boolean isEmpty() {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (!inventory.getItem(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public State getFluid() {
        return fluid;
    }

    @Override
    public void setFluid(State fluid) {
        this.fluid = fluid;
        setChanged();
    }

    public State getBufferFluid() {
        return bufferFluid;
    }

    public int getBufferAmount() {
        return bufferAmount;
    }

    public void setBuffer(State fluid, int amount) {
        this.bufferFluid = fluid;
        this.bufferAmount = amount;
        setChanged();
    }
}
