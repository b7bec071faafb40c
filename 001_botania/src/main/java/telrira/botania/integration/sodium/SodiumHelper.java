/*
 * Calls Sodium's sprite-activation hook when Sodium's API class can be found at runtime, and does
 * nothing otherwise. The handle is resolved once, when the class initializes. lookup binds it to
 * Sodium's singleton, so callers pass only the sprite. markSpriteActive then skips the call when
 * the handle is null and otherwise invokes it.
 */
package telrira.botania.integration.sodium;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.BotaniaAPI;

public final class SodiumHelper {
    /**
     * Null when the lookup failed, in which case markSpriteActive returns without doing anything.
     */
    @Nullable
    private static final MethodHandle MARK_SPRITE_ACTIVE = lookup();

    private SodiumHelper() {
    }

    /**
     * Resolves Sodium's {@code SpriteUtil.INSTANCE.markSpriteActive} without a compile-time
     * dependency.
     */
    @Nullable
    private static MethodHandle lookup() {
        try {
            var spriteUtil = Class.forName("net.caffeinemc.mods.sodium.api.texture.SpriteUtil");
            var instance = spriteUtil.getField("INSTANCE").get(null);
            var handle = MethodHandles.publicLookup().findVirtual(
                    spriteUtil,
                    "markSpriteActive",
                    MethodType.methodType(void.class, TextureAtlasSprite.class)
            );
            // Binding the receiver leaves a handle of type (TextureAtlasSprite)void, which is
            // exactly the call-site type that invokeExact below requires.
            return handle.bindTo(instance);
        } catch (ReflectiveOperationException | LinkageError e) {
            BotaniaAPI.LOGGER.warn("Sodium SpriteUtil API not available", e);
            return null;
        }
    }

    public static void markSpriteActive(TextureAtlasSprite sprite) {
        if (MARK_SPRITE_ACTIVE == null) {
            return;
        }
        try {
            MARK_SPRITE_ACTIVE.invokeExact(sprite);
        } catch (Throwable ignored) {
            // Failures while marking the sprite are ignored.
        }
    }
}
