// Stand-in for Minecraft's TextureAtlas: one texture holding many sprites, each in its own cell of a 16 by 16 grid.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** A sprite is given the next free cell when it is first asked for (the stand-in stitches no images). */
public class TextureAtlas extends AbstractTexture {
    private static final int CELLS = 16;

    private final Identifier location;
    private final Map<Identifier, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlas(Identifier location) {
        super(location);
        this.location = location;
    }

    public Identifier location() {
        return location;
    }

    public synchronized TextureAtlasSprite getSprite(Identifier name) {
        return sprites.computeIfAbsent(name, n -> {
            int cell = sprites.size();
            float u0 = (float) (cell % CELLS) / CELLS;
            float v0 = (float) (cell / CELLS) / CELLS;
            return new TextureAtlasSprite(location, n, u0, v0, u0 + 1F / CELLS, v0 + 1F / CELLS);
        });
    }
}
