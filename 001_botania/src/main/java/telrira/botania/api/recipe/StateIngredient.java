package telrira.botania.api.recipe;

import net.minecraft.world.level.block.state.BlockState;

/**
 * A test on a block state, as used for the catalyst of a mana infusion recipe.
 */
@FunctionalInterface
public interface StateIngredient {
    boolean test(BlockState state);
}
