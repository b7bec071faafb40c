// Stand-in for Minecraft's TextureAtlasSprite: a named image in a texture atlas (no pixels are loaded).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlasSprite {
    private final Identifier atlasLocation;
    private final Identifier name;

    private float u0;
    private float v0;
    private float u1 = 1;
    private float v1 = 1;

    public TextureAtlasSprite(Identifier atlasLocation, Identifier name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    /** A sprite covering the atlas area from (u0, v0) to (u1, v1). */
    public TextureAtlasSprite(Identifier atlasLocation, Identifier name, float u0, float v0, float u1, float v1) {
        this(atlasLocation, name);
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
    }

    public float getU0() {
        return u0;
    }

    public float getV0() {
        return v0;
    }

    public float getU1() {
        return u1;
    }

    public float getV1() {
        return v1;
    }

    public Identifier atlasLocation() {
        return atlasLocation;
    }

    public Identifier name() {
        return name;
    }
}
