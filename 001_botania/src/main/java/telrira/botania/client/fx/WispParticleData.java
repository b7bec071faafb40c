package telrira.botania.client.fx;

import net.minecraft.core.particles.ParticleOptions;

/**
 * The options of the mod's wisp particle: its size, its colour as red, green and blue from 0 to 1,
 * and how long it lives compared with a plain wisp.
 */
public record WispParticleData(float size, float r, float g, float b, float maxAgeMul) implements ParticleOptions {
    public static WispParticleData wisp(float size, float r, float g, float b) {
        return wisp(size, r, g, b, 1);
    }

    public static WispParticleData wisp(float size, float r, float g, float b, float maxAgeMul) {
        return new WispParticleData(size, r, g, b, maxAgeMul);
    }
}
