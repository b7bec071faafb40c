// Stand-in for Minecraft's SimpleModelWrapper: baked quads as one part of a block model.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.geometry.QuadCollection;

public record SimpleModelWrapper(QuadCollection quads) implements BlockStateModelPart {
}
