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
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import telrira.botania.client.fx.WispParticleData;
import telrira.botania.common.block.block_entity.mana.ManaPoolBlockEntity;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;

/**
 * Shared staging toolkit for the functional-flower storyboards.
 *
 * <p>Wraps {@link SceneBuilder} with helpers for blocks, text, mana, wand linking, particles,
 * entities and items.</p>
 */
final class FunctionalSceneKit {

    final SceneBuilder scene;
    final SceneBuildingUtil util;
    final int size;

    private final PonderText text;
    private int outlines;

    FunctionalSceneKit(SceneBuilder scene, SceneBuildingUtil util, String flower, int size) {
        this.scene = scene;
        this.util = util;
        this.size = size;

        String id = PonderStringsFunctional.sceneId(flower);
        // Each say or key call takes the next line from this source. Reordering those calls in a
        // storyboard changes which text appears at which beat.
        this.text = new PonderText(id);

        // The order matters: title and bounds come first, then the plate is configured and scaled,
        // and only then shown. After that, the 5-tick idle runs before any storyboard beat.
        scene.title(id, PonderStrings.title(id));
        SceneKit.bounds(scene, size);
        scene.configureBasePlate(0, 0, size);

        // Larger plates are zoomed out.
        if (size >= 13) {
            scene.scaleSceneView(0.6f);
        } else if (size >= 11) {
            scene.scaleSceneView(0.7f);
        } else if (size >= 9) {
            scene.scaleSceneView(0.85f);
        }

        scene.showBasePlate();
        scene.idle(5);
    }

    // --- Space ---------------------------------------------------------------

    /** Grid-local block position. */
    BlockPos at(int x, int y, int z) {
        return util.grid().at(x, y, z);
    }

    /** The point on top of a block. */
    Vec3 top(BlockPos pos) {
        return util.vector().topOf(pos);
    }

    /** World-space center of a block. */
    Vec3 center(BlockPos pos) {
        return util.vector().centerOf(pos);
    }

    /** World-space bottom-center of a block, where players and mobs stand. */
    Vec3 feet(BlockPos pos) {
        return Vec3.atBottomCenterOf(pos);
    }

    // --- Time ----------------------------------------------------------------

    /** Let the scene breathe for the given number of ticks. */
    void idle(int ticks) {
        scene.idle(ticks);
    }

    // --- Blocks --------------------------------------------------------------

    /** Set a block without particles. */
    void set(BlockPos pos, BlockState state) {
        scene.world().setBlock(pos, state, false);
    }

    void set(BlockPos pos, Block block) {
        set(pos, block.defaultBlockState());
    }

    /** Replace a block in place, with particles. */
    void change(BlockPos pos, BlockState state) {
        scene.world().setBlock(pos, state, true);
    }

    void change(BlockPos pos, Block block) {
        change(pos, block.defaultBlockState());
    }

    /** Reveal a block falling from above. */
    void show(BlockPos pos) {
        scene.world().showSection(util.select().position(pos), Direction.DOWN);
    }

    void show(Selection selection) {
        scene.world().showSection(selection, Direction.DOWN);
    }

    /** Set a block and reveal it. */
    void place(BlockPos pos, BlockState state) {
        set(pos, state);
        show(pos);
    }

    void place(BlockPos pos, Block block) {
        place(pos, block.defaultBlockState());
    }

    void hide(BlockPos pos) {
        scene.world().hideSection(util.select().position(pos), Direction.UP);
    }

    Selection positions(BlockPos... positions) {
        // At least one position is required, because an empty call fails on positions[0]. The
        // first position starts the selection and the rest are added to it.
        Selection selection = util.select().position(positions[0]);
        for (int i = 1; i < positions.length; i++) {
            selection = selection.add(util.select().position(positions[i]));
        }
        return selection;
    }

    // --- Text ----------------------------------------------------------------

    /** Show the next text line, pointing at a spot. */
    void say(int ticks, Vec3 at) {
        scene.overlay().showText(ticks).text(text.next()).pointAt(at).placeNearTarget();
    }

    /** Show the next text line and mark a keyframe. */
    void key(int ticks, Vec3 at) {
        scene.overlay().showText(ticks).text(text.next()).attachKeyFrame().pointAt(at)
                .placeNearTarget();
    }

    // --- Flower & mana -------------------------------------------------------

    /** Bring a flower onto the stage. */
    void flower(BlockPos pos, Block block) {
        place(pos, block);
        // This pause adds 10 ticks after the flower lands.
        scene.idle(10);
    }

    /** Raise a mana pool and fill it as a single gesture. */
    void pool(BlockPos pos, int mana) {
        place(pos, BotaniaBlocks.manaPool);
        poolMana(pos, mana);
    }

    /** Set a placed pool's internal mana. */
    void poolMana(BlockPos pos, int mana) {
        scene.world().modifyBlockEntityNBT(util.select().position(pos), ManaPoolBlockEntity.class,
                tag -> {
                    tag.putInt("mana", mana);
                    // The cap is written as well, always 1000000, alongside the requested mana
                    // amount.
                    tag.putInt("manaCap", 1000000);
                });
    }

    /** A mana burst from a pool into a flower. */
    void feed(BlockPos pool, BlockPos flower) {
        // The burst starts 0.1 above the pool center.
        SceneHelper.burst(scene, center(pool).add(0.0, 0.1, 0.0), center(flower), 8, 0x00C6FF);
    }

    /** A line of wisp particles from one point to another. */
    void beam(Vec3 from, Vec3 to, int color) {
        // The color is 0xRRGGBB split into 0..1 channels. For example, 0x00C6FF gives r 0, g about
        // 0.776 and b 1.0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        ParticleEmitter emitter = (level, x, y, z) -> level.addParticle(
                WispParticleData.wisp(0.25f, r, g, b, 1.5f), x, y, z, 0, 0, 0);
        // The beam uses about three particles per block of distance, with a floor of 2 steps.
        // Because the loop includes both ends, a 4-block beam gives 12 steps and 13 particles, and
        // a zero-length beam still emits 3 particles at one point.
        int steps = Math.max(2, (int) (from.distanceTo(to) * 3));
        for (int i = 0; i <= steps; i++) {
            scene.effects().emitParticles(from.lerp(to, i / (double) steps), emitter, 1, 1);
        }
    }

    // --- Wand & linking ------------------------------------------------------

    void wand(BlockPos pos) {
        scene.overlay()
                .showControls(util.vector().blockSurface(pos, Direction.UP), Pointing.DOWN, 35)
                .rightClick()
                .withItem(new ItemStack(BotaniaItems.twigWand));
    }

    void wandSneak(BlockPos pos) {
        scene.overlay()
                .showControls(util.vector().blockSurface(pos, Direction.UP), Pointing.DOWN, 35)
                .rightClick()
                .whileSneaking()
                .withItem(new ItemStack(BotaniaItems.twigWand));
    }

    /** Two wand beats and the line that results. */
    void bind(BlockPos flower, BlockPos pool) {
        // The two wand beats are 25 ticks apart, with the line drawn on the second. The call adds
        // 50 ticks, and the 50-tick line stays 25 ticks past the end of the call.
        wand(flower);
        scene.idle(25);
        wand(pool);
        scene.overlay().showLine(PonderPalette.GREEN, center(flower), center(pool), 50);
        scene.idle(25);
    }

    // --- Inputs, outputs, highlights -----------------------------------------

    /** Show an item icon at a point for the given ticks. */
    void icon(Vec3 at, ItemStack stack, int ticks) {
        scene.overlay().showControls(at, Pointing.DOWN, ticks).withItem(stack);
    }

    /**
     * Outline a box around a center, reaching {@code radius} sideways, {@code down} below and
     * {@code up} above. Clamped to the plate horizontally and to y 0 below.
     */
    void area(BlockPos center, int radius, int down, int up, int ticks, PonderPalette color) {
        // Only x, z and the lower y are clamped; the upper y is not. For example, with size 9,
        // center x 1 and radius 3, the box spans x 0 to 4.
        int x0 = Math.max(0, center.getX() - radius);
        int z0 = Math.max(0, center.getZ() - radius);
        int x1 = Math.min(size - 1, center.getX() + radius);
        int z1 = Math.min(size - 1, center.getZ() + radius);
        int y0 = Math.max(0, center.getY() - down);
        int y1 = center.getY() + up;
        Selection shape = util.select().fromTo(x0, y0, z0, x1, y1, z1);
        // The counter gives each outline its own slot key, so outlines shown close together each
        // keep their own slot.
        scene.overlay().showOutline(color, "functional_area_" + outlines++, shape, ticks);
    }

    void area(BlockPos center, int radius, int ticks) {
        area(center, radius, 0, 0, ticks, PonderPalette.GREEN);
    }

    // --- Particles -----------------------------------------------------------

    /** A ring of wisp particles near ground height, for a search or sweep radius. */
    void ring(BlockPos center, double radius, int color) {
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        ParticleEmitter emitter = (level, x, y, z) -> level.addParticle(
                WispParticleData.wisp(0.3f, r, g, b, 2.0f), x, y, z, 0, 0, 0);
        // Dropping 0.4 from the center puts the ring 0.1 above the block's bottom face.
        Vec3 c = center(center).add(0, -0.4, 0);
        // The ring has ten points per block of radius, truncated, so radius 3 gives 30 points. A
        // radius below 0.1 gives 0 points and emits nothing.
        int points = (int) (radius * 10);
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            scene.effects().emitParticles(
                    c.add(Math.cos(angle) * radius, 0, Math.sin(angle) * radius), emitter, 1, 1);
        }
    }

    /** Sparkles on top of a block. */
    void sparkle(BlockPos pos, int color, int amount) {
        SceneHelper.sparkles(scene, top(pos), color, amount);
    }

    void sparkle(Vec3 at, int color, int amount) {
        SceneHelper.sparkles(scene, at, color, amount);
    }

    /** Vanilla particles scattered around a point. */
    void particles(Vec3 at, ParticleOptions particle, int amount, double spread) {
        ParticleEmitter emitter = (level, x, y, z) -> level.addParticle(particle,
                x + (Math.random() - 0.5) * spread,
                y + Math.random() * spread * 0.5,
                z + (Math.random() - 0.5) * spread,
                0, 0.02, 0);
        scene.effects().emitParticles(at, emitter, amount, 1);
    }

    /** Growth: green puffs rising from a block. */
    void growth(BlockPos pos) {
        particles(center(pos), ParticleTypes.HAPPY_VILLAGER, 6, 0.8);
    }

    /** Place a redstone block and show the redstone indicator on it. */
    void redstone(BlockPos pos) {
        place(pos, Blocks.REDSTONE_BLOCK);
        scene.idle(5);
        scene.effects().indicateRedstone(pos);
    }

    // --- Entities ------------------------------------------------------------

    /** Summon a frozen actor at a position, facing a yaw. Returns its link for later beats. */
    ElementLink<EntityElement> mob(EntityType<?> type, Vec3 pos, float yaw) {
        return mob(type, pos, yaw, entity -> {});
    }

    ElementLink<EntityElement> mob(EntityType<?> type, Vec3 pos, float yaw,
            Consumer<Entity> setup) {
        return scene.world().createEntity(level -> {
            Entity entity = type.create(level, EntitySpawnReason.LOAD);
            entity.setPos(pos.x, pos.y, pos.z);
            // Setting the previous position to the spawn point makes the first rendered frame
            // start there, since rendering interpolates from the old position to the new one.
            entity.xo = pos.x;
            entity.yo = pos.y;
            entity.zo = pos.z;
            rotate(entity, yaw);
            if (entity instanceof Mob mob) {
                // AI is turned off so the mob stays where the scene places it between beats.
                mob.setNoAi(true);
            }
            // setup runs after the defaults, so it can override the position, rotation or AI flag.
            setup.accept(entity);
            return entity;
        });
    }

    private static void rotate(Entity entity, float yaw) {
        entity.setYRot(yaw);
        // The previous-tick yaws are set too so the turn shows at once instead of being
        // interpolated. For living entities, the body and head are aligned with the yaw as well.
        entity.yRotO = yaw;
        if (entity instanceof LivingEntity living) {
            living.yBodyRot = yaw;
            living.yBodyRotO = yaw;
            living.yHeadRot = yaw;
            living.yHeadRotO = yaw;
        }
    }

    void moveTo(ElementLink<EntityElement> link, Vec3 pos) {
        scene.world().modifyEntity(link, entity -> entity.setPos(pos.x, pos.y, pos.z));
    }

    void face(ElementLink<EntityElement> link, float yaw) {
        scene.world().modifyEntity(link, entity -> rotate(entity, yaw));
    }

    /** Walk an entity across a span over the given ticks. */
    void walk(ElementLink<EntityElement> link, Vec3 from, Vec3 to, int ticks) {
        // The walk starts at i = 1, so the entity should already stand at from. Each step idles
        // one tick, so the scene advances by ticks, and 0 ticks does nothing.
        for (int i = 1; i <= ticks; i++) {
            moveTo(link, from.lerp(to, i / (double) ticks));
            scene.idle(1);
        }
    }

    /** The yaw an entity would face while walking from one point to another. */
    static float yaw(Vec3 from, Vec3 to) {
        // Yaw 0 faces +Z. Walking from (0,0,0) to (0,0,1) gives atan2(1,0) = 90, minus 90 = 0.
        // Walking to (1,0,0) gives -90, which faces +X.
        return (float) (Math.toDegrees(Math.atan2(to.z - from.z, to.x - from.x)) - 90);
    }

    void hurt(ElementLink<EntityElement> link) {
        scene.world().modifyEntity(link, entity -> {
            if (entity instanceof LivingEntity living) {
                living.animateHurt(0);
            }
            around(entity, ParticleTypes.DAMAGE_INDICATOR, 3);
        });
    }

    /** Wrap an entity in colored effect particles. */
    void effect(ElementLink<EntityElement> link, int color, int amount) {
        ParticleOptions particle = ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT,
                0xFF000000 | color);
        scene.world().modifyEntity(link, entity -> around(entity, particle, amount));
    }

    void around(ElementLink<EntityElement> link, ParticleOptions particle, int amount) {
        scene.world().modifyEntity(link, entity -> around(entity, particle, amount));
    }

    static void around(Entity entity, ParticleOptions particle, int amount) {
        for (int i = 0; i < amount; i++) {
            // Particles spread 1.5 times the hitbox width around the entity and rise anywhere up
            // to its height.
            double x = entity.getX() + (Math.random() - 0.5) * entity.getBbWidth() * 1.5;
            double y = entity.getY() + Math.random() * entity.getBbHeight();
            double z = entity.getZ() + (Math.random() - 0.5) * entity.getBbWidth() * 1.5;
            entity.level().addParticle(particle, x, y, z, 0, 0.02, 0);
        }
    }

    void kill(ElementLink<EntityElement> link) {
        scene.world().modifyEntity(link, entity -> {
            if (entity instanceof LivingEntity living) {
                living.animateHurt(0);
                living.setHealth(0);
            }
        });
        // The 18 ticks let the hurt and death animation show before the entity is discarded. They
        // also count toward scene time.
        scene.idle(18);
        vanish(link);
    }

    void vanish(ElementLink<EntityElement> link) {
        scene.world().modifyEntity(link, entity -> {
            around(entity, ParticleTypes.POOF, 12);
            entity.discard();
        });
    }

    // --- Items ---------------------------------------------------------------

    ElementLink<EntityElement> item(Vec3 pos, Vec3 motion, ItemStack stack) {
        return scene.world().createItemEntity(pos, motion, stack);
    }

    /** Drop an item from above a block. */
    ElementLink<EntityElement> drop(BlockPos pos, ItemStack stack) {
        // The item spawns 0.6 above the block's top face with a small upward push.
        return item(top(pos).add(0, 0.6, 0), new Vec3(0, 0.1, 0), stack);
    }

    /** Remove an item entity with a puff of smoke. */
    void take(ElementLink<EntityElement> link) {
        scene.world().modifyEntity(link, entity -> {
            around(entity, ParticleTypes.SMOKE, 8);
            entity.discard();
        });
    }

    void push(ElementLink<EntityElement> link, Vec3 motion) {
        scene.world()
                .modifyEntity(link,
                        entity -> entity.setDeltaMovement(entity.getDeltaMovement().add(motion)));
    }
}
