package telrira.botania.api.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A test on a block state: the catalyst of a mana infusion, the blocks the pure daisy and the orechids convert.
 */
@FunctionalInterface
public interface StateIngredient {
    boolean test(BlockState state);

    /** The states a viewer shows for it: the default state of each registered block it accepts, in registry order. */
    default List<BlockState> getDisplayed() {
        List<BlockState> shown = new ArrayList<>();
        for (Block block : BuiltInRegistries.BLOCK) {
            if (test(block.defaultBlockState())) {
                shown.add(block.defaultBlockState());
            }
        }
        return shown;
    }
}
