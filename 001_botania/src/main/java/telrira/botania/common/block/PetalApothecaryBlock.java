package telrira.botania.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PetalApothecaryBlock extends Block {
    public PetalApothecaryBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
