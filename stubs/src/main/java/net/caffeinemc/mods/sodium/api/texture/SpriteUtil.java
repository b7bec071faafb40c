// Stand-in for Sodium's SpriteUtil: sprites drawn outside the chunk renderer are marked active so their animation keeps running.
package net.caffeinemc.mods.sodium.api.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public final class SpriteUtil {
    public static final SpriteUtil INSTANCE = new SpriteUtil();

    private final Set<TextureAtlasSprite> active = ConcurrentHashMap.newKeySet();

    private SpriteUtil() {
    }

    public void markSpriteActive(TextureAtlasSprite sprite) {
        active.add(sprite);
    }

    public boolean isActive(TextureAtlasSprite sprite) {
        return active.contains(sprite);
    }
}
