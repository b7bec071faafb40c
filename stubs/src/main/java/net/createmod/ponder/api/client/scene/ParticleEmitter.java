// Stand-in for Ponder's ParticleEmitter: adds particles to the scene's level at a point, once per emission.
package net.createmod.ponder.api.client.scene;

import net.createmod.ponder.api.level.PonderLevel;

@FunctionalInterface
public interface ParticleEmitter {
    void create(PonderLevel level, double x, double y, double z);
}
