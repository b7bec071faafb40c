package telrira.botania.common.block.mana;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BotanicalBreweryBlock extends Block {
    public BotanicalBreweryBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
