package telrira.botania.module.botaniaextras.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * The block that suffuses trees; its colour is a dye id, or 16 for none.
 */
public class DendricSuffuserBlock extends Block {
    public static final IntegerProperty COLOR = IntegerProperty.create("color", 0, 16);

    public DendricSuffuserBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(COLOR);
    }
}
