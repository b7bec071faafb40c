// Stand-in for Minecraft's ParticleOptions: a particle kind together with its settings, handed to a level to spawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
