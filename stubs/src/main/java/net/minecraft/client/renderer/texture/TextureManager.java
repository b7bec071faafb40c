// Stand-in for Minecraft's TextureManager: textures by location, loaded on first request.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> textures = new ConcurrentHashMap<>();

    public AbstractTexture getTexture(Identifier location) {
        return textures.computeIfAbsent(location, AbstractTexture::new);
    }
}
