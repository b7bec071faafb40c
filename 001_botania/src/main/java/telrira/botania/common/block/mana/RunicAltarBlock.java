package telrira.botania.common.block.mana;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The runic altar, where runes are crafted.
 */
public class RunicAltarBlock extends Block {
    public RunicAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
