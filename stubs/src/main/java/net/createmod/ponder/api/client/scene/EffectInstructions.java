// Stand-in for Ponder's effect instructions: particle emitters and redstone indicators of a scene, recorded.
package net.createmod.ponder.api.client.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class EffectInstructions {
    private final SceneBuilder scene;

    EffectInstructions(SceneBuilder scene) {
        this.scene = scene;
    }

    public void emitParticles(Vec3 location, ParticleEmitter emitter, float amountPerCycle, int cycles) {
        scene.add("particles").put("pos", location).put("emitter", emitter).put("amount", amountPerCycle)
                .put("cycles", cycles);
    }

    public void indicateRedstone(BlockPos pos) {
        scene.add("redstone").put("pos", pos);
    }
}
