/*
 * Static helpers that build Ponder scenes for Botania blocks. They cover scene bounds and the base
 * plate, placing and revealing blocks, text and outlines, and writing mana and aim values into
 * pool and spreader block entities through NBT. They also script particle effects and entities
 * frame by frame. Many helpers call scene.idle inside their loops, so each call moves the scene
 * timeline forward by its own length. Callers must count that time and make their calls in the
 * order they want on screen.
 */
package telrira.botania.client.integration.ponder;

import java.util.function.Consumer;

import net.createmod.catnip.api.math.Pointing;
import net.createmod.ponder.api.client.PonderPalette;
import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.api.client.element.EntityElement;
import net.createmod.ponder.api.client.scene.ParticleEmitter;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.createmod.ponder.api.client.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;

import telrira.botania.client.fx.WispParticleData;
import telrira.botania.common.block.block_entity.mana.ManaPoolBlockEntity;
import telrira.botania.common.block.block_entity.mana.ManaSpreaderBlockEntity;
import telrira.botania.registry.BotaniaItems;

final class SceneKit {
    static final float EAST = 180f;
    static final float SOUTH = 90f;
    static final float WEST = 0f;
    static final float NORTH = 270f;

    private SceneKit() {
    }

    // Grows the scene bounds so a size x size footprint (at least 8 tall) fits
    static void bounds(SceneBuilder scene, int size) {
        // The height never drops below 8. A size of 5 gives bounds up to y=7, and a size of 10
        // gives bounds up to y=9.
        int height = Math.max(size, 8);
        // Runs as an instruction so it reads the world's bounds at play time. It only widens them
        // through min and max, so repeated calls with different sizes add up to the largest
        // footprint.
        scene.addInstruction(ponderScene -> {
            var level = ponderScene.getWorld();
            BoundingBox box = level.getBounds();
            level.setBounds(new BoundingBox(
                    Math.min(box.minX(), 0), Math.min(box.minY(), 0), Math.min(box.minZ(), 0),
                    Math.max(box.maxX(), size - 1), Math.max(box.maxY(), height - 1), Math.max(box.maxZ(), size - 1)
            ));
        });
    }

    static void plate(SceneBuilder scene, int size) {
        // Bounds come first so the plate and everything shown later fall inside the world box. The
        // 5-tick idle gives the plate time to appear.
        bounds(scene, size);
        scene.configureBasePlate(0, 0, size);
        scene.showBasePlate();
        scene.idle(5);
    }

    static void put(SceneBuilder scene, BlockPos pos, BlockState state) {
        scene.world().setBlock(pos, state, false);
    }

    static void put(SceneBuilder scene, BlockPos pos, Block block) {
        put(scene, pos, block.defaultBlockState());
    }

    /**
     * Same as put except for the boolean passed to setBlock.
     */
    static void change(SceneBuilder scene, BlockPos pos, BlockState state) {
        scene.world().setBlock(pos, state, true);
    }

    static void show(SceneBuilder scene, SceneBuildingUtil util, BlockPos pos) {
        scene.world().showSection(util.select().position(pos), Direction.DOWN);
    }

    static void stage(SceneBuilder scene, SceneBuildingUtil util, int size, int height, BlockPos... hidden) {
        // Selects layers y=1 through height over the footprint, leaving out the y=0 base plate.
        // For example, size 5 and height 3 select (0,1,0) to (4,3,4).
        Selection selection = util.select().fromTo(0, 1, 0, size - 1, height, size - 1);
        for (BlockPos pos : hidden) {
            // Hidden positions are removed from the selection so they stay invisible until a later
            // show call reveals them one by one.
            selection = selection.substract(util.select().position(pos));
        }
        scene.world().showSection(selection, Direction.DOWN);
    }

    static void say(SceneBuilder scene, PonderText text, int ticks, Vec3 at, boolean keyFrame) {
        // Takes the next line from the PonderText, so the order of say calls decides which text
        // goes with which moment.
        var builder = scene.overlay().showText(ticks)
                .text(text.next())
                .pointAt(at)
                .placeNearTarget();
        if (keyFrame) {
            builder.attachKeyFrame();
        }
    }

    static void range(SceneBuilder scene, SceneBuildingUtil util, int x0, int y0, int z0, int x1, int y1, int z1, int ticks) {
        scene.overlay().showOutline(PonderPalette.GREEN, "range" + x0 + y0 + z0,
                util.select().fromTo(x0, y0, z0, x1, y1, z1), ticks);
    }

    /**
     * Stores the amount under the "mana" key of the pool's block entity data, so the pool shows
     * that fill level.
     */
    static void poolMana(SceneBuilder scene, SceneBuildingUtil util, BlockPos pool, int mana) {
        scene.world().modifyBlockEntityNBT(util.select().position(pool), ManaPoolBlockEntity.class,
                tag -> tag.putInt("mana", mana));
    }

    static void spreaderMana(SceneBuilder scene, SceneBuildingUtil util, BlockPos spreader, int mana) {
        scene.world().modifyBlockEntityNBT(util.select().position(spreader), ManaSpreaderBlockEntity.class,
                tag -> tag.putInt("mana", mana));
    }

    /**
     * Writes both rotation keys in one edit so the spreader turns to the new aim in a single step.
     */
    static void aim(SceneBuilder scene, SceneBuildingUtil util, BlockPos spreader, float rotationX, float rotationY) {
        scene.world().modifyBlockEntityNBT(util.select().position(spreader), ManaSpreaderBlockEntity.class,
                tag -> {
                    tag.putFloat("rotationX", rotationX);
                    tag.putFloat("rotationY", rotationY);
                });
    }

    static void lens(SceneBuilder scene, SceneBuildingUtil util, BlockPos spreader, ItemStack lens) {
        // Total length is 30 ticks: the click hint runs for 30 ticks, and the lens goes into slot
        // 0 after 20. A copy is inserted each time, so the caller's stack is never held by the
        // block entity.
        scene.overlay().showControls(util.vector().blockSurface(spreader, Direction.UP), Pointing.DOWN, 30)
                .rightClick()
                .withItem(lens.copy());
        scene.idle(20);
        scene.world().modifyBlockEntity(spreader, ManaSpreaderBlockEntity.class, be ->
                be.getItemHandler().setItem(0, lens.copy()));
        scene.idle(10);
    }

    static void bind(SceneBuilder scene, SceneBuildingUtil util, BlockPos flower, BlockPos spreader) {
        // Shows a wand click on the flower, waits 25 ticks, then a click on the spreader with a
        // green link line for 40 ticks, then waits 25 more, for 50 ticks in total.
        scene.overlay().showControls(util.vector().blockSurface(flower, Direction.UP), Pointing.DOWN, 20)
                .rightClick()
                .withItem(new ItemStack(BotaniaItems.twigWand));
        scene.idle(25);
        scene.overlay().showControls(util.vector().blockSurface(spreader, Direction.UP), Pointing.DOWN, 20)
                .rightClick()
                .withItem(new ItemStack(BotaniaItems.twigWand));
        scene.overlay().showLine(PonderPalette.GREEN, util.vector().centerOf(flower), util.vector().centerOf(spreader), 40);
        scene.idle(25);
    }

    static void deliver(
            SceneBuilder scene, SceneBuildingUtil util,
            Vec3 from, Vec3 to, BlockPos pool,
            int startMana, int endMana, int shots, int ticks, int color
    ) {
        for (int shot = 1; shot <= shots; shot++) {
            SceneHelper.burst(scene, from, to, ticks, color);
            // Multiplies before dividing, so integer rounding lands on exact values at the end.
            // Start 0, end 1000 and 3 shots give 333, 666 and then exactly 1000. With zero shots
            // nothing is emitted and the pool is left alone.
            poolMana(scene, util, pool, startMana + (endMana - startMana) * shot / shots);
            scene.idle(2);
        }
    }

    static ParticleEmitter emitter(ParticleOptions particle, double spread, double speed) {
        // Offsets the position by up to ±spread/2 on each axis and the horizontal velocity by up
        // to ±speed/2. The vertical velocity falls between 0 and speed, so particles only drift
        // upward.
        return (level, x, y, z) -> level.addParticle(particle,
                x + (Math.random() - 0.5) * spread,
                y + (Math.random() - 0.5) * spread,
                z + (Math.random() - 0.5) * spread,
                (Math.random() - 0.5) * speed,
                Math.random() * speed,
                (Math.random() - 0.5) * speed);
    }

    static void burst(SceneBuilder scene, Vec3 at, ParticleOptions particle, int amount, double spread, double speed) {
        // Emits all amount particles during a single tick.
        scene.effects().emitParticles(at, emitter(particle, spread, speed), amount, 1);
    }

    static void aura(SceneBuilder scene, Vec3 at, ParticleOptions particle, double chance, double spread, int ticks) {
        ParticleEmitter inner = emitter(particle, spread, 0.02);
        // Makes one attempt per tick for ticks ticks. Each attempt spawns a particle only with the
        // given probability, so a chance of 0.25 gives about one particle every four ticks.
        scene.effects().emitParticles(at, (level, x, y, z) -> {
            if (Math.random() < chance) {
                inner.create(level, x, y, z);
            }
        }, 1f, ticks);
    }

    static void wispAura(SceneBuilder scene, Vec3 at, int color, double chance, int ticks) {
        // Unpacks a 0xRRGGBB color into 0–1 channels. For example, 0xFF8000 gives r=1, g≈0.502 and
        // b=0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        scene.effects().emitParticles(at, (level, x, y, z) -> {
            if (Math.random() < chance) {
                // The size falls between 0.05 and about 0.217. Particles rise slowly at 0.01 to
                // 0.03 per tick.
                level.addParticle(WispParticleData.wisp((float) Math.random() / 6F + 0.05F, r, g, b, 1F),
                        x + (Math.random() - 0.5) * 0.3,
                        y + (Math.random() * 0.3),
                        z + (Math.random() - 0.5) * 0.3,
                        0, 0.01 + Math.random() * 0.02, 0);
            }
        }, 1f, ticks);
    }

    static void trail(SceneBuilder scene, Vec3 from, Vec3 to, int ticks, ParticleOptions particle) {
        ParticleEmitter emitter = emitter(particle, 0.1, 0.01);
        // Runs i from 0 to ticks, so both endpoints get particles and the scene moves forward
        // ticks+1 ticks. The fraction divides by ticks, so ticks should be positive.
        for (int i = 0; i <= ticks; i++) {
            scene.effects().emitParticles(from.lerp(to, (double) i / ticks), emitter, 2f, 1);
            scene.idle(1);
        }
    }

    static void fadingBurst(SceneBuilder scene, Vec3 from, Vec3 to, int ticks, int color, double fadeFrom) {
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        for (int i = 0; i <= ticks; i++) {
            double t = (double) i / ticks;
            // The size stays at 0.3 up to fadeFrom, then shrinks linearly to 0.03 at t=1. With
            // fadeFrom 0.5 and t=0.75 it is 0.3*0.5+0.03=0.18.
            float size = t <= fadeFrom ? 0.3f
                    : (float) (0.3 * (1 - ((t - fadeFrom) / (1 - fadeFrom)))) + 0.03f;
            scene.effects().emitParticles(from.lerp(to, t),
                    (level, x, y, z) -> level.addParticle(WispParticleData.wisp(size, r, g, b, 3F), x, y, z, 0, 0, 0),
                    2f, 1);
            scene.idle(1);
        }
    }

    static void curve(SceneBuilder scene, int color, int ticks, Vec3... points) {
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        ParticleEmitter emitter = (level, x, y, z) ->
                level.addParticle(WispParticleData.wisp(0.3F, r, g, b, 3F), x, y, z, 0, 0, 0);
        for (int i = 0; i <= ticks; i++) {
            // Moves the particle source along the Bezier curve one step per tick. The number of
            // points sets the curve's degree: three points give a quadratic curve.
            scene.effects().emitParticles(bezier((double) i / ticks, points), emitter, 2f, 1);
            scene.idle(1);
        }
    }

    // Point on the Bezier curve through the control points, by repeated interpolation
    private static Vec3 bezier(double t, Vec3... points) {
        // The array is cloned so the caller's points stay unchanged. Each pass replaces neighbours
        // with their interpolation, leaving one point fewer. With three points and t=0.5, two
        // midpoints are taken first, then their midpoint. At least one point is required.
        Vec3[] working = points.clone();
        for (int n = working.length - 1; n > 0; n--) {
            for (int i = 0; i < n; i++) {
                working[i] = working[i].lerp(working[i + 1], t);
            }
        }
        return working[0];
    }

    static ElementLink<EntityElement> drop(SceneBuilder scene, Vec3 at, ItemStack stack) {
        return scene.world().createItemEntity(at, Vec3.ZERO, stack);
    }

    static <T extends Mob> ElementLink<EntityElement> mob(
            SceneBuilder scene, EntityType<T> type, Vec3 at, float yaw, Consumer<T> setup
    ) {
        return scene.world().createEntity(level -> {
            // AI is turned off so the mob stays where the scene puts it. Each current and previous
            // yaw field gets the same value, so no turn is blended in on the first frame. Setup
            // runs last, so it can override any of these settings.
            T mob = type.create(level, EntitySpawnReason.LOAD);
            mob.setPos(at.x, at.y, at.z);
            mob.setNoAi(true);
            mob.setYRot(yaw);
            mob.yRotO = yaw;
            mob.setYHeadRot(yaw);
            mob.yHeadRotO = yaw;
            mob.yBodyRot = yaw;
            mob.yBodyRotO = yaw;
            setup.accept(mob);
            return mob;
        });
    }

    static void move(SceneBuilder scene, ElementLink<EntityElement> link, Vec3 from, Vec3 to, int ticks, double hop) {
        // Starts at i=1 because the entity is assumed to be at from already. The last step lands
        // exactly on to.
        for (int i = 1; i <= ticks; i++) {
            double t = (double) i / ticks;
            // The hop adds hop*|sin(3πt)|, making three equal arcs that touch the straight path at
            // t=0, 1/3, 2/3 and 1.
            Vec3 pos = from.lerp(to, t).add(0, hop * Math.abs(Math.sin(t * Math.PI * 3)), 0);
            // The position is worked out before the edit and captured by the lambda, so each
            // tick's instruction keeps its own position.
            scene.world().modifyEntity(link, e -> e.setPos(pos.x, pos.y, pos.z));
            scene.idle(1);
        }
    }

    static void remove(SceneBuilder scene, ElementLink<EntityElement> link) {
        // Discards the entity, so later edits through this link have nothing to act on.
        scene.world().modifyEntity(link, Entity::discard);
    }
}
