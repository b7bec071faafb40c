// Stand-in for Minecraft's ParticleType: a kind of particle, whose options are of type T.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
