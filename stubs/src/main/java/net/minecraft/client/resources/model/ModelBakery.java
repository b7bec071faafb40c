// Stand-in for Minecraft's ModelBakery: here only the result of a baking run.
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class ModelBakery {
    private ModelBakery() {
    }

    /** The baked model of each block state, and the standalone models asked for, by id. */
    public record BakingResult(Map<BlockState, BlockStateModel> blockStateModels, Map<Identifier, BlockStateModelPart> standaloneModels) {
    }
}
