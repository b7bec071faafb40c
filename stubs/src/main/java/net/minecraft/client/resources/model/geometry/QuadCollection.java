// Stand-in for Minecraft's QuadCollection: baked quads.
package net.minecraft.client.resources.model.geometry;

import java.util.List;

public record QuadCollection(List<BakedQuad> getAll) {
    public static final QuadCollection EMPTY = new QuadCollection(List.of());
}
