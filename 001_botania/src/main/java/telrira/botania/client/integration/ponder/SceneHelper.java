package telrira.botania.client.integration.ponder;

import net.createmod.ponder.api.client.scene.ParticleEmitter;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.minecraft.world.phys.Vec3;

import telrira.botania.client.fx.WispParticleData;

/**
 * Mana effects drawn with wisp particles. Colours are 0xRRGGBB.
 */
final class SceneHelper {
    private SceneHelper() {
    }

    /** A mana burst flying from one point to another; like {@link SceneKit#fadingBurst} it takes ticks + 1 ticks. */
    static void burst(SceneBuilder scene, Vec3 from, Vec3 to, int ticks, int rgb) {
        path(scene, rgb, ticks, from, to);
    }

    /** A burst flying at even speed along the straight legs between the points, taking ticks + 1 ticks. */
    static void path(SceneBuilder scene, int rgb, int ticks, Vec3... points) {
        ParticleEmitter emitter = (level, x, y, z) -> level.addParticle(
                WispParticleData.wisp(0.3F, red(rgb), green(rgb), blue(rgb), 3F), x, y, z, 0, 0, 0);
        for (int i = 0; i <= ticks; i++) {
            scene.effects().emitParticles(along(points, (double) i / ticks), emitter, 2f, 1);
            scene.idle(1);
        }
    }

    /** A handful of small wisps scattered around a point, rising slowly; takes no time. */
    static void sparkles(SceneBuilder scene, Vec3 at, int rgb, int amount) {
        ParticleEmitter emitter = (level, x, y, z) -> level.addParticle(
                WispParticleData.wisp(0.1F + (float) Math.random() * 0.1F, red(rgb), green(rgb), blue(rgb), 1F),
                x + (Math.random() - 0.5) * 0.6, y + Math.random() * 0.3, z + (Math.random() - 0.5) * 0.6,
                0, 0.02, 0);
        scene.effects().emitParticles(at, emitter, amount, 1);
    }

    /** One wisp at a point; takes no time. */
    static void wisp(SceneBuilder scene, Vec3 at, int rgb) {
        ParticleEmitter emitter = (level, x, y, z) -> level.addParticle(
                WispParticleData.wisp(0.2F, red(rgb), green(rgb), blue(rgb), 1F), x, y, z, 0, 0.01, 0);
        scene.effects().emitParticles(at, emitter, 1, 1);
    }

    /** The point a fraction t of the way along the legs, measured by length. */
    private static Vec3 along(Vec3[] points, double t) {
        double total = 0;
        for (int i = 1; i < points.length; i++) {
            total += points[i - 1].distanceTo(points[i]);
        }
        double left = t * total;
        for (int i = 1; i < points.length; i++) {
            double leg = points[i - 1].distanceTo(points[i]);
            if (left <= leg && leg > 0) {
                return points[i - 1].lerp(points[i], left / leg);
            }
            left -= leg;
        }
        return points[points.length - 1];
    }

    private static float red(int rgb) {
        return ((rgb >> 16) & 0xFF) / 255f;
    }

    private static float green(int rgb) {
        return ((rgb >> 8) & 0xFF) / 255f;
    }

    private static float blue(int rgb) {
        return (rgb & 0xFF) / 255f;
    }
}
