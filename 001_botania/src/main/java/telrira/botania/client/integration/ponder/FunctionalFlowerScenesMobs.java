/*
 * Builds Ponder tutorial scenes for flowers that act on mobs, one static method per flower. Each
 * method wraps the Ponder SceneBuilder and SceneBuildingUtil in a FunctionalSceneKit with a scene
 * id and a size, then issues a fixed script of kit calls. A script places the flower, shows a
 * caption, places and feeds a mana pool, spawns mobs and shows what the flower does to them. The
 * order of calls is the order of the scene, and idle calls set the spacing between steps. Pool
 * mana is set by hand through poolMana, so every mana figure below is a literal or a running total
 * kept in a local. Entity changes that the kit calls here do not cover go straight through
 * builder.world().modifyEntity with a cast to the concrete mob class.
 */
package telrira.botania.client.integration.ponder;

import net.createmod.ponder.api.client.PonderPalette;
import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.api.client.element.EntityElement;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import telrira.botania.registry.BotaniaFlowerBlocks;

final class FunctionalFlowerScenesMobs {
    /**
     * Values passed to kit.effect. POISON is used only in hyacidus, SLOWNESS only in medumone and
     * REGENERATION only in fallenKanade.
     */
    private static final int POISON = 0x87A363;
    private static final int SLOWNESS = 0x8BAFE0;
    private static final int REGENERATION = 0xCD5CAB;

    /**
     * The class holds only static scene methods, so it is never instantiated.
     */
    private FunctionalFlowerScenesMobs() {
    }

    static void bellethorn(SceneBuilder builder, SceneBuildingUtil util) {
        // Size 7 with the flower at (3,1,3) and the pool at (6,1,6) is the layout that dreadthorn,
        // hyacidus and fallenKanade also use.
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "bellethorn", 7);
        BlockPos flower = kit.at(3, 1, 3);
        BlockPos pool = kit.at(6, 1, 6);
        Vec3 flowerTop = kit.top(flower);

        kit.flower(flower, BotaniaFlowerBlocks.bellethorn);
        kit.say(90, flowerTop);
        kit.idle(100);

        // The pool starts at 300000, and the mana local below counts down from the same figure, so
        // the two must change together.
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(100, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(70);

        Vec3 zombie1Spawn = new Vec3(0.5, 1, 0.5);
        Vec3 zombie1Stop = new Vec3(1.7, 1, 1.7);
        // The yaw from the spawn point to the flower center turns the zombie toward the flower
        // before it walks.
        ElementLink<EntityElement> zombie1 = kit.mob(EntityType.ZOMBIE, zombie1Spawn, FunctionalSceneKit.yaw(zombie1Spawn, kit.center(flower)));
        kit.idle(10);
        kit.key(130, flowerTop);
        kit.walk(zombie1, zombie1Spawn, zombie1Stop, 25);

        // Four hits at 24 each leave the pool showing 300000 - 96 = 299904. The fifth, killing
        // beam below makes no further deduction.
        int mana = 300000;
        for (int i = 0; i < 4; i++) {
            kit.beam(flowerTop, zombie1Stop.add(0, 1, 0), 0xBA3421);
            kit.hurt(zombie1);
            mana -= 24;
            kit.poolMana(pool, mana);
            kit.idle(11);
        }
        // The last beam sits outside the loop so that the kill and the rotten flesh drop follow it
        // with no 11-step idle in between.
        kit.beam(flowerTop, zombie1Stop.add(0, 1, 0), 0xBA3421);
        kit.kill(zombie1);
        kit.item(zombie1Stop.add(0, 0.3, 0), new Vec3(0, 0.15, 0), new ItemStack(Items.ROTTEN_FLESH));
        kit.idle(40);

        kit.key(110, flowerTop);
        // Both areas are drawn at once with the same 110 duration. Only the first and third
        // arguments differ (3 against 1).
        kit.area(flower, 3, 0, 3, 110, PonderPalette.GREEN);
        kit.area(flower, 1, 0, 1, 110, PonderPalette.BLUE);
        kit.idle(120);

        Vec3 cowPos = new Vec3(5.5, 1, 1.5);
        // The cow is hurt twice but never killed. The redstone call that follows targets (3,1,4),
        // the block next to the flower on +z.
        ElementLink<EntityElement> cow = kit.mob(EntityType.COW, cowPos, 90);
        kit.idle(15);
        kit.key(140, cowPos.add(0, 1.2, 0));
        for (int i = 0; i < 2; i++) {
            kit.beam(flowerTop, cowPos.add(0, 0.8, 0), 0xBA3421);
            kit.hurt(cow);
            kit.idle(11);
        }
        kit.redstone(kit.at(3, 1, 4));
        kit.idle(130);
    }

    static void dreadthorn(SceneBuilder builder, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "dreadthorn", 7);
        BlockPos flower = kit.at(3, 1, 3);
        BlockPos pool = kit.at(6, 1, 6);
        Vec3 flowerTop = kit.top(flower);

        Vec3 cow1 = new Vec3(1.5, 1, 1.5);
        Vec3 cow2 = new Vec3(5.2, 1, 2.0);
        Vec3 baby = new Vec3(1.8, 1, 5.2);
        Vec3 zombie = new Vec3(5.5, 1, 4.5);

        kit.flower(flower, BotaniaFlowerBlocks.dreadthorn);
        ElementLink<EntityElement> c1 = kit.mob(EntityType.COW, cow1, 30);
        ElementLink<EntityElement> c2 = kit.mob(EntityType.COW, cow2, 120);
        // setBaby runs in the spawn callback, so the cow is a baby from its first frame. It is not
        // kept as a link because no later step targets it, apart from the sparkle at its position.
        kit.mob(EntityType.COW, baby, 200, entity -> ((Cow) entity).setBaby(true));
        // This zombie is likewise left unlinked. It is never beamed or hurt.
        kit.mob(EntityType.ZOMBIE, zombie, 90);
        kit.idle(10);

        kit.say(110, flowerTop);
        kit.idle(120);

        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(100, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(70);

        kit.key(130, flowerTop);
        kit.idle(15);
        // Two rounds at 60 each bring the pool to 300000 - 120 = 299880.
        int mana = 300000;
        for (int i = 0; i < 2; i++) {
            kit.beam(flowerTop, cow1.add(0, 0.8, 0), 0x260B45);
            kit.beam(flowerTop, cow2.add(0, 0.8, 0), 0x260B45);
            kit.hurt(c1);
            kit.hurt(c2);
            mana -= 60;
            kit.poolMana(pool, mana);
            kit.idle(11);
        }
        kit.beam(flowerTop, cow1.add(0, 0.8, 0), 0x260B45);
        kit.beam(flowerTop, cow2.add(0, 0.8, 0), 0x260B45);
        // The second cow is handled directly: a zero-damage hurt animation, then health set to 0,
        // and then kit.vanish rather than kit.kill. It drops only beef, while the first cow,
        // killed through kit.kill, drops beef and leather.
        builder.world().modifyEntity(c2, entity -> {
            ((LivingEntity) entity).animateHurt(0.0F);
            ((LivingEntity) entity).setHealth(0.0F);
        });
        kit.kill(c1);
        kit.vanish(c2);
        kit.item(cow1.add(0, 0.3, 0), new Vec3(0, 0.15, 0), new ItemStack(Items.BEEF));
        kit.item(cow1.add(0, 0.3, 0), new Vec3(0.05, 0.15, 0), new ItemStack(Items.LEATHER));
        kit.item(cow2.add(0, 0.3, 0), new Vec3(0, 0.15, 0), new ItemStack(Items.BEEF));
        kit.idle(20);

        kit.sparkle(baby.add(0, 0.6, 0), 0x55FF55, 8);
        kit.idle(60);
        kit.key(130, flowerTop);
        kit.area(flower, 3, 0, 3, 130, PonderPalette.GREEN);
        kit.idle(40);
        kit.redstone(kit.at(3, 1, 4));
        kit.idle(100);
    }

    static void hyacidus(SceneBuilder builder, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "hyacidus", 7);
        BlockPos flower = kit.at(3, 1, 3);
        BlockPos pool = kit.at(6, 1, 6);
        Vec3 flowerTop = kit.top(flower);

        Vec3 pigPos = new Vec3(1.5, 1, 1.5);
        Vec3 sheepPos = new Vec3(5.3, 1, 1.8);
        // The zombie is only spawned after the poison phase, so it never receives an effect.
        Vec3 zombiePos = new Vec3(1.5, 1, 5.3);

        kit.flower(flower, BotaniaFlowerBlocks.hyacidus);
        kit.say(90, flowerTop);
        kit.idle(100);

        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(100, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(70);

        ElementLink<EntityElement> pig = kit.mob(EntityType.PIG, pigPos, 30);
        ElementLink<EntityElement> sheep = kit.mob(EntityType.SHEEP, sheepPos, 120);
        kit.idle(15);

        kit.key(150, flowerTop);
        kit.beam(flowerTop, pigPos.add(0, 0.6, 0), 0x8B438F);
        kit.beam(flowerTop, sheepPos.add(0, 0.8, 0), 0x8B438F);
        // t advances by 5 and stands for elapsed time. Hurts fire at t = 0, 25, 50, 75, 100 and
        // 125, six in all. There are 29 iterations but only 28 idle(5) calls, since the t == 60
        // pass does not idle. That makes 140 ticks of idling for a nominal span of 150.
        for (int t = 0; t < 150; t += 5) {
            kit.effect(pig, POISON, 2);
            kit.effect(sheep, POISON, 2);
            if (t % 25 == 0) {
                kit.hurt(pig);
                kit.hurt(sheep);
            }
            // At t == 60 the flower is refed, the pool drops to 299960 (40 below the start) and
            // both beams are redrawn. The extra t += 5 skips the t = 65 pass, so no effect is
            // applied for that step.
            if (t == 60) {
                kit.feed(pool, flower);
                kit.poolMana(pool, 299960);
                kit.beam(flowerTop, pigPos.add(0, 0.6, 0), 0x8B438F);
                kit.beam(flowerTop, sheepPos.add(0, 0.8, 0), 0x8B438F);
                t += 5;
            } else {
                kit.idle(5);
            }
        }

        // This zombie is spawned only to stand in the green area. It is vanished at the end
        // without ever being targeted.
        ElementLink<EntityElement> zombie = kit.mob(EntityType.ZOMBIE, zombiePos, 160);
        kit.idle(15);
        kit.key(140, zombiePos.add(0, 2, 0));
        kit.area(flower, 3, 0, 3, 140, PonderPalette.GREEN);
        // Sixteen passes of idle(5) keep the poison effect showing for 80 ticks while the redstone
        // step waits.
        for (int t = 0; t < 80; t += 5) {
            kit.effect(pig, POISON, 2);
            kit.effect(sheep, POISON, 2);
            kit.idle(5);
        }
        kit.redstone(kit.at(3, 1, 4));
        kit.idle(70);
        kit.vanish(zombie);
        kit.idle(10);
    }

    static void medumone(SceneBuilder builder, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "medumone", 7);
        BlockPos flower = kit.at(3, 1, 3);
        // Unlike the other 7-wide scenes, the pool sits at (6,1,1) and starts empty. It is filled
        // to 300000 only after the zombie reaches mid.
        BlockPos pool = kit.at(6, 1, 1);
        Vec3 flowerTop = kit.top(flower);
        Vec3 start = new Vec3(0.5, 1, 5.5);
        Vec3 mid = new Vec3(2.6, 1, 5.5);
        Vec3 end = new Vec3(6.5, 1, 5.5);

        kit.flower(flower, BotaniaFlowerBlocks.medumone);
        kit.say(90, flowerTop);
        kit.idle(100);

        kit.pool(pool, 0);
        ElementLink<EntityElement> zombie = kit.mob(EntityType.ZOMBIE, start, -90);
        kit.idle(10);
        kit.key(140, kit.top(pool));
        kit.walk(zombie, start, mid, 60);
        kit.poolMana(pool, 300000);
        kit.feed(pool, flower);
        kit.idle(60);

        kit.key(120, flowerTop);
        kit.beam(flowerTop, mid.add(0, 1, 0), 0x3D2204);
        // Thirty passes of effect plus idle(4) give 120 ticks of slowness, during which the zombie
        // stays at mid.
        for (int t = 0; t < 120; t += 4) {
            kit.effect(zombie, SLOWNESS, 3);
            kit.idle(4);
        }
        kit.redstone(kit.at(3, 1, 4));
        kit.key(110, flowerTop);
        kit.idle(20);
        // After the redstone call the zombie walks on from mid to end, past the flower's row.
        kit.walk(zombie, mid, end, 70);
        kit.idle(40);
    }

    static void heiseiDream(SceneBuilder builder, SceneBuildingUtil util) {
        // Size 9 puts the flower at (4,1,4) and the pool in the far corner at (8,1,8). tigerseye
        // and vinculotus use the same layout.
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "heisei_dream", 9);
        BlockPos flower = kit.at(4, 1, 4);
        BlockPos pool = kit.at(8, 1, 8);
        Vec3 flowerTop = kit.top(flower);

        Vec3 zombieA = new Vec3(2, 1, 2);
        Vec3 skeleton = new Vec3(6.5, 1, 2.5);
        Vec3 zombieB = new Vec3(2, 1, 6.5);

        kit.flower(flower, BotaniaFlowerBlocks.heiseiDream);
        // All three mobs start turned toward the flower center.
        ElementLink<EntityElement> zombieAMob = kit.mob(EntityType.ZOMBIE, zombieA, FunctionalSceneKit.yaw(zombieA, kit.center(flower)));
        ElementLink<EntityElement> skeletonMob = kit.mob(EntityType.SKELETON, skeleton, FunctionalSceneKit.yaw(skeleton, kit.center(flower)));
        ElementLink<EntityElement> zombieBMob = kit.mob(EntityType.ZOMBIE, zombieB, FunctionalSceneKit.yaw(zombieB, kit.center(flower)));
        kit.idle(10);
        kit.say(80, flowerTop);
        kit.idle(90);

        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(100, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(70);

        kit.key(140, flowerTop);
        kit.idle(10);
        kit.beam(flowerTop, zombieA.add(0, 1.6, 0), 0xFF219D);
        kit.sparkle(zombieA.add(0, 1.8, 0), 0xFF219D, 10);
        // A single use drops the pool by 100, to 299900.
        kit.poolMana(pool, 299900);
        kit.idle(10);
        // Zombie A is turned toward the skeleton, and a red line joins the two at roughly head
        // height for 40 ticks.
        kit.face(zombieAMob, FunctionalSceneKit.yaw(zombieA, skeleton));
        builder.overlay().showLine(PonderPalette.RED, zombieA.add(0, 1.5, 0), skeleton.add(0, 1.5, 0), 40);
        kit.idle(20);

        // The meeting point stops 1.2 short of the skeleton's x so the two models do not overlap.
        Vec3 meet = new Vec3(5.3, 1, 2.4);
        kit.walk(zombieAMob, zombieA, meet, 30);
        kit.face(skeletonMob, FunctionalSceneKit.yaw(skeleton, meet));
        // The skeleton and zombie A take turns being hurt, three times each, over 72 ticks of
        // idling.
        for (int i = 0; i < 3; i++) {
            kit.hurt(skeletonMob);
            kit.idle(12);
            kit.hurt(zombieAMob);
            kit.idle(12);
        }

        kit.beam(flowerTop, zombieB.add(0, 1.6, 0), 0xFF219D);
        kit.sparkle(zombieB.add(0, 1.8, 0), 0xFF219D, 10);
        // Zombie B is turned toward the skeleton but never walks. The skeleton is killed and drops
        // a bone before B could reach it.
        kit.face(zombieBMob, FunctionalSceneKit.yaw(zombieB, skeleton));
        kit.idle(10);
        kit.kill(skeletonMob);
        kit.item(skeleton.add(0, 0.3, 0), new Vec3(0, 0.15, 0), new ItemStack(Items.BONE));
        kit.idle(30);
        kit.key(120, flowerTop);
        // The area arguments 5, 0, 5 are wider than those of the 7-wide scenes.
        kit.area(flower, 5, 0, 5, 120, PonderPalette.GREEN);
        kit.idle(130);
    }

    static void tigerseye(SceneBuilder builder, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "tigerseye", 9);
        BlockPos flower = kit.at(4, 1, 4);
        BlockPos pool = kit.at(8, 1, 8);
        Vec3 flowerTop = kit.top(flower);
        Vec3 start = new Vec3(0.5, 1, 0.5);
        Vec3 defused = new Vec3(2.5, 1, 2.5);
        Vec3 away = new Vec3(0.5, 1, 7.5);

        kit.flower(flower, BotaniaFlowerBlocks.tigerseye);
        kit.say(80, flowerTop);
        kit.idle(90);

        // The creeper spawns turned toward its stopping point, then walks there over 40 ticks.
        ElementLink<EntityElement> creeper = kit.mob(EntityType.CREEPER, start, FunctionalSceneKit.yaw(start, defused));
        kit.idle(10);
        kit.key(160, flowerTop);
        kit.walk(creeper, start, defused, 40);
        // Three swell-on and swell-off cycles of 14 + 24 = 38 ticks each (114 in all) run before
        // any pool exists. The swell direction is set through modifyEntity with a cast, so the
        // link must be a creeper.
        for (int i = 0; i < 3; i++) {
            builder.world().modifyEntity(creeper, entity -> ((Creeper) entity).setSwellDir(1));
            kit.idle(14);
            builder.world().modifyEntity(creeper, entity -> ((Creeper) entity).setSwellDir(-1));
            // This sparkle is placed at the flower's BlockPos, while the other sparkles in this
            // file take a Vec3.
            kit.sparkle(flower, 0xB1A618, 8);
            kit.idle(24);
        }

        kit.idle(20);
        // The pool is placed only after the swell cycles, so the flower has no mana during them.
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(160, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.beam(flowerTop, defused.add(0, 1, 0), 0xB1A618);
        // Feeding and the beam bring the pool down by 70, to 299930.
        kit.poolMana(pool, 299930);
        for (int i = 0; i < 4; i++) {
            // Four sparkles with idle(3) between them give a short burst of 12 ticks over the
            // creeper.
            kit.sparkle(defused.add(0, 0.6, 0), 0xB1A618, 14);
            kit.idle(3);
        }

        kit.idle(30);
        // The creeper is turned from the defused point toward the away point before walking there.
        kit.face(creeper, FunctionalSceneKit.yaw(defused, away));
        kit.idle(10);
        kit.walk(creeper, defused, away, 50);
        kit.idle(30);
        kit.key(110, flowerTop);
        // These area arguments (10, 0, 4) are the only pair here whose first and third values
        // differ.
        kit.area(flower, 10, 0, 4, 110, PonderPalette.GREEN);
        kit.idle(120);
    }

    static void fallenKanade(SceneBuilder builder, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "fallen_kanade", 7);
        BlockPos flower = kit.at(3, 1, 3);
        BlockPos pool = kit.at(6, 1, 6);
        Vec3 flowerTop = kit.top(flower);
        Vec3 wolfPos = new Vec3(2.0, 1, 2.2);
        Vec3 cowPos = new Vec3(4.6, 1, 4.4);
        Vec3 zombiePos = new Vec3(0.5, 1, 5.5);

        kit.flower(flower, BotaniaFlowerBlocks.fallenKanade);
        // The tame flag and the starting health of 10 are set in the spawn callback, so the wolf
        // begins tamed and at 10 health.
        ElementLink<EntityElement> wolf = kit.mob(EntityType.WOLF, wolfPos, 140, entity -> {
            ((Wolf) entity).setTame(true, true);
            ((Wolf) entity).setHealth(10);
        });
        kit.idle(10);
        kit.say(90, flowerTop);
        kit.idle(100);

        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(100, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(70);

        kit.key(150, flowerTop);
        kit.beam(flowerTop, wolfPos.add(0, 0.6, 0), 0xFFFF00);
        // The heal beam costs 120, leaving 299880.
        kit.poolMana(pool, 299880);
        // At every t divisible by 15 (ten times) the health becomes min(40, 10 + t/5). This runs
        // from 10 at t = 0 to 37 at t = 135, so the cap of 40 is never reached within this loop.
        for (int t = 0; t < 150; t += 5) {
            kit.effect(wolf, REGENERATION, 2);
            if (t % 15 == 0) {
                // The value is held in a fresh local each pass because the lambda below may only
                // capture an effectively final variable.
                float newHealth = Math.min(40, 10 + t / 5F);
                builder.world().modifyEntity(wolf, entity -> ((Wolf) entity).setHealth(newHealth));
                kit.around(wolf, ParticleTypes.HEART, 1);
            }
            kit.idle(5);
        }

        // The cow and the zombie are never targeted. They stand in the area and are vanished at
        // the end.
        ElementLink<EntityElement> cow = kit.mob(EntityType.COW, cowPos, 220);
        ElementLink<EntityElement> zombie = kit.mob(EntityType.ZOMBIE, zombiePos, 60);
        kit.idle(10);
        kit.key(150, flowerTop);
        kit.area(flower, 2, 0, 2, 150, PonderPalette.GREEN);
        // Fifteen passes of idle(10) keep the regeneration effect showing for 150 ticks.
        for (int t = 0; t < 150; t += 10) {
            kit.effect(wolf, REGENERATION, 2);
            kit.idle(10);
        }
        kit.vanish(cow);
        kit.vanish(zombie);
        kit.idle(10);
    }

    static void tangleberrie(SceneBuilder builder, SceneBuildingUtil util) {
        // Size 13 puts the flower at (6,1,6) and the pool at (10,1,10).
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "tangleberrie", 13);
        BlockPos flower = kit.at(6, 1, 6);
        BlockPos pool = kit.at(10, 1, 10);
        Vec3 flowerTop = kit.top(flower);
        kit.flower(flower, BotaniaFlowerBlocks.tangleberrie);
        kit.say(80, flowerTop);
        kit.idle(90);
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(110, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(80);

        // The cow moves along -x and the sheep along +z. Each covers 5.2 blocks from its start to
        // its edge point.
        Vec3 cowStart = new Vec3(5.5, 1, 6.5);
        Vec3 cowEdge = new Vec3(0.3, 1, 6.5);
        Vec3 sheepStart = new Vec3(6.5, 1, 7.5);
        Vec3 sheepEdge = new Vec3(6.5, 1, 12.7);
        ElementLink<EntityElement> cow = kit.mob(EntityType.COW, cowStart, 90);
        ElementLink<EntityElement> sheep = kit.mob(EntityType.SHEEP, sheepStart, 0);
        kit.idle(10);
        kit.key(160, flowerTop);

        // Each lap pushes both mobs out to their edges in 50 steps, then pulls them back in 15
        // steps.
        for (int lap = 0; lap < 2; lap++) {
            for (int i = 1; i <= 50; i++) {
                // Because i starts at 1, the first step already moves 1/50 of the way, and i == 50
                // lands exactly on the edge.
                double progress = i / 50.0D;
                kit.moveTo(cow, cowStart.lerp(cowEdge, progress));
                kit.moveTo(sheep, sheepStart.lerp(sheepEdge, progress));
                // Rings fire at i = 10, 20, 30, 40 and 50, five per lap, with one more after the
                // lap.
                if (i % 10 == 0) {
                    kit.ring(flower, 6, 0x4B797C);
                }
                kit.idle(1);
            }
            kit.around(cow, ParticleTypes.ENCHANTED_HIT, 6);
            kit.around(sheep, ParticleTypes.ENCHANTED_HIT, 6);
            kit.ring(flower, 6, 0x4B797C);
            // Each return point lies 1.2 blocks back from its edge point, on the flower's side.
            Vec3 returnCow = new Vec3(1.5, 1, 6.5);
            Vec3 returnSheep = new Vec3(6.5, 1, 11.5);
            for (int i = 1; i <= 15; i++) {
                double progress = i / 15.0D;
                kit.moveTo(cow, cowEdge.lerp(returnCow, progress));
                kit.moveTo(sheep, sheepEdge.lerp(returnSheep, progress));
                kit.idle(1);
            }
            // Only the starts really change. cowEdge gets the value it already holds and sheepEdge
            // is untouched, so the second lap moves each mob 1.2 blocks out from its return point
            // to the same edge.
            cowEdge = new Vec3(0.3, 1, 6.5);
            cowStart = returnCow;
            sheepStart = returnSheep;
            kit.idle(10);
        }

        kit.idle(30);
        kit.key(130, flowerTop);
        // Six pairs of rings with arguments 6 and 2 follow, 20 ticks apart.
        for (int i = 0; i < 6; i++) {
            kit.ring(flower, 6, 0x4B797C);
            kit.ring(flower, 2, 0x55AAFF);
            kit.idle(20);
        }
        kit.idle(20);
    }

    static void jiyuulia(SceneBuilder builder, SceneBuildingUtil util) {
        // Size 11 puts the flower at (5,1,5) and the pool at (9,1,9).
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "jiyuulia", 11);
        BlockPos flower = kit.at(5, 1, 5);
        BlockPos pool = kit.at(9, 1, 9);
        Vec3 flowerTop = kit.top(flower);
        kit.flower(flower, BotaniaFlowerBlocks.jiyuulia);

        // starts, ends, types and links are read by the same index and must all stay three long.
        Vec3[] starts = new Vec3[]{new Vec3(3.8, 1, 5.5), new Vec3(6.7, 1, 4.2), new Vec3(5.5, 1, 7)};
        Vec3[] ends = new Vec3[]{new Vec3(0.4, 1, 5.5), new Vec3(10.6, 1, 0.6), new Vec3(5.5, 1, 10.6)};
        EntityType<?>[] types = new EntityType<?>[]{EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER};
        // Java cannot create an array of a generic type, so a raw ElementLink array is made and
        // the unchecked assignment is suppressed.
        @SuppressWarnings("unchecked") ElementLink<EntityElement>[] links = new ElementLink[3];
        for (int i = 0; i < 3; i++) {
            links[i] = kit.mob(types[i], starts[i], FunctionalSceneKit.yaw(starts[i], kit.center(flower)));
        }

        kit.idle(10);
        kit.say(80, flowerTop);
        kit.idle(90);

        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(110, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(60);

        kit.key(140, flowerTop);
        kit.idle(10);
        for (int i = 1; i <= 50; i++) {
            double progress = i / 50.0D;
            // Squaring the progress gives a slow start and a fast finish. After 10 steps a mob has
            // covered 0.04 of its path, after 25 steps 0.25, and after 50 steps all of it.
            double eased = progress * progress;
            for (int mob = 0; mob < 3; mob++) {
                kit.moveTo(links[mob], starts[mob].lerp(ends[mob], eased));
            }
            if (i % 10 == 0) {
                // The ring argument grows with the push: 4 at i = 10, then 5, 6, 7, and 8 at i =
                // 50. The D keeps the division in floating point.
                kit.ring(flower, 3 + i / 10D, 0xBD9ACA);
            }
            kit.idle(1);
        }
        kit.idle(60);

        kit.key(120, flowerTop);
        // Five rings with argument 3 are shown 20 ticks apart. The mobs stay at their end points.
        for (int i = 0; i < 5; i++) {
            kit.ring(flower, 3, 0x55AAFF);
            kit.idle(20);
        }
        kit.idle(30);
    }

    static void vinculotus(SceneBuilder builder, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(builder, util, "vinculotus", 9);
        BlockPos flower = kit.at(4, 1, 4);
        BlockPos pool = kit.at(8, 1, 8);
        Vec3 flowerTop = kit.top(flower);
        kit.flower(flower, BotaniaFlowerBlocks.vinculotus);
        kit.say(80, flowerTop);
        kit.idle(90);
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(120, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(80);

        // starts[i] and lands[i] belong to the same enderman. Both landing points lie close to the
        // flower at (4,1,4).
        Vec3[] starts = new Vec3[]{new Vec3(0.8, 1, 0.8), new Vec3(8, 1, 1)};
        Vec3[] lands = new Vec3[]{new Vec3(3.2, 1, 4.6), new Vec3(5.4, 1, 3.6)};
        @SuppressWarnings("unchecked") ElementLink<EntityElement>[] endermen = new ElementLink[2];
        for (int i = 0; i < 2; i++) {
            endermen[i] = kit.mob(EntityType.ENDERMAN, starts[i], FunctionalSceneKit.yaw(starts[i], kit.center(flower)));
        }

        kit.idle(20);
        kit.key(150, flowerTop);
        kit.idle(20);
        int mana = 300000;
        // Each enderman in turn gets portal particles, a 10-tick pause, an instant moveTo its
        // landing point, more particles, then a beam and 50 mana.
        for (int i = 0; i < 2; i++) {
            kit.around(endermen[i], ParticleTypes.PORTAL, 40);
            kit.idle(10);
            kit.moveTo(endermen[i], lands[i]);
            // Adding 180 to the flower-center yaw used elsewhere in this file turns the enderman
            // the opposite way once it lands.
            kit.face(endermen[i], FunctionalSceneKit.yaw(lands[i], kit.center(flower)) + 180);
            kit.around(endermen[i], ParticleTypes.PORTAL, 40);
            kit.beam(flowerTop, lands[i].add(0, 1.5, 0), 0x0A6051);
            kit.sparkle(flower, 0x0A6051, 8);
            // Two deductions of 50 leave the pool at 299950.
            mana -= 50;
            kit.poolMana(pool, mana);
            kit.idle(40);
        }
        kit.idle(30);
        // The redstone call targets (4,1,5), the block next to the flower on +z.
        kit.redstone(kit.at(4, 1, 5));
        kit.key(130, flowerTop);
        kit.idle(140);
    }
}
