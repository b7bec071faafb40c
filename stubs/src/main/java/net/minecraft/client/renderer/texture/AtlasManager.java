// Stand-in for Minecraft's AtlasManager: the texture atlases by id.
package net.minecraft.client.renderer.texture;

import java.util.Map;

import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    /**
     * Only two atlases exist here; the real manager holds many more.
     */
    private final Map<Identifier, TextureAtlas> atlases = Map.of(
            AtlasIds.BLOCKS, new TextureAtlas(AtlasIds.BLOCKS),
            AtlasIds.CELESTIALS, new TextureAtlas(AtlasIds.CELESTIALS));

    public TextureAtlas getAtlasOrThrow(Identifier id) {
        TextureAtlas atlas = atlases.get(id);
        if (atlas == null) {
            throw new IllegalArgumentException("No atlas " + id);
        }
        return atlas;
    }
}
