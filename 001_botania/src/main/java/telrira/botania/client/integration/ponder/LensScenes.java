/*
 * Builds the Ponder tutorial scenes for the twenty-five lens items listed in register. Each entry
 * goes through add, which files the storyboard under the item's registry key with the shared
 * "mana_plate_9" schematic and the mana-network tag. Most storyboard methods start with a Bench
 * that places a spreader and an optional pool. They place any extra blocks, call stage(), then
 * alternate text, lens changes, drawn bursts and pool-mana updates, spaced by idle calls.
 * Bench.mana is a running pool total shared by shoot() and by scene methods that add to it
 * directly, while some scenes set the pool to absolute values instead.
 */
package telrira.botania.client.integration.ponder;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.api.math.Pointing;
import net.createmod.ponder.api.client.PonderPalette;
import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.api.client.element.EntityElement;
import net.createmod.ponder.api.client.element.WorldSectionElement;
import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.scene.PonderStoryBoard;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import telrira.botania.client.fx.WispParticleData;
import telrira.botania.common.block.block_entity.ManaFlameBlockEntity;
import telrira.botania.common.helper.ColorHelper;
import telrira.botania.common.item.lens.LensItem;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;

/**
 * Holds only static storyboard methods and helpers, so the private constructor keeps it from being
 * instantiated.
 */
final class LensScenes {

    private LensScenes() {}

    /**
     * Maps each lens item to the storyboard method that demonstrates it. The method names do not
     * always match the item field (lensMine uses bore, lensExplosive uses entropic, lensPiston
     * uses force), so look up the pair here before renaming either side.
     */
    static void register(PonderSceneRegistrationHelper<Identifier> helper) {
        add(helper, BotaniaItems.lensNormal, LensScenes::normal);
        add(helper, BotaniaItems.lensSpeed, LensScenes::speed);
        add(helper, BotaniaItems.lensPower, LensScenes::power);
        add(helper, BotaniaItems.lensTime, LensScenes::time);
        add(helper, BotaniaItems.lensEfficiency, LensScenes::efficiency);
        add(helper, BotaniaItems.lensBounce, LensScenes::bounce);
        add(helper, BotaniaItems.lensGravity, LensScenes::gravity);
        add(helper, BotaniaItems.lensMine, LensScenes::bore);
        add(helper, BotaniaItems.lensDamage, LensScenes::damage);
        add(helper, BotaniaItems.lensPhantom, LensScenes::phantom);
        add(helper, BotaniaItems.lensMagnet, LensScenes::magnet);
        add(helper, BotaniaItems.lensExplosive, LensScenes::entropic);
        add(helper, BotaniaItems.lensInfluence, LensScenes::influence);
        add(helper, BotaniaItems.lensWeight, LensScenes::weight);
        add(helper, BotaniaItems.lensPaint, LensScenes::paint);
        add(helper, BotaniaItems.lensFire, LensScenes::kindle);
        add(helper, BotaniaItems.lensPiston, LensScenes::force);
        add(helper, BotaniaItems.lensLight, LensScenes::flash);
        add(helper, BotaniaItems.lensWarp, LensScenes::warp);
        add(helper, BotaniaItems.lensRedirect, LensScenes::redirect);
        add(helper, BotaniaItems.lensFirework, LensScenes::celebratory);
        add(helper, BotaniaItems.lensFlare, LensScenes::flare);
        add(helper, BotaniaItems.lensMessenger, LensScenes::messenger);
        add(helper, BotaniaItems.lensTripwire, LensScenes::tripwire);
        add(helper, BotaniaItems.lensStorm, LensScenes::storm);
    }

    /**
     * Registers one storyboard under the item's registry key. Every lens reuses the same nine-wide
     * schematic, and the storyboard code builds everything else on top of it.
     */
    private static void add(
            PonderSceneRegistrationHelper<Identifier> helper, Item lens, PonderStoryBoard board) {
        helper.forComponents(List.of(BuiltInRegistries.ITEM.getKey(lens)))
                .addStoryBoard("mana_plate_9", board, BotaniaPonderTags.MANA_NETWORK);
    }

    /** One spreader on a nine-wide plate, optionally aimed at a mana pool. */
    private static final class Bench {

        /**
         * Scene, util and text are kept on the Bench so helpers such as hurtingBurst, dragBurst
         * and crossing can drive the scene from the Bench alone.
         */
        final SceneBuilder scene;
        final SceneBuildingUtil util;
        final PonderText text;
        final BlockPos spreader;
        final BlockPos pool;
        /**
         * From and to are the fixed endpoints that shoot() draws between. From is half a block
         * east of the spreader's centre, so a spreader centred at x 1.5 fires from x 2.0. To is
         * the pool's west face, or half a block past the centre of column 8 when there is no pool.
         */
        final Vec3 from;
        final Vec3 to;
        /**
         * Running pool total in mana. shoot() adds its gain here, and several scenes add to it
         * directly before calling SceneKit.poolMana themselves. Scenes that set the pool to fixed
         * values ignore it.
         */
        int mana;

        /**
         * Queues the title, the plate, the spreader (yaw 180, pitch 0, 1000 mana) and the optional
         * pool. Scene methods that re-aim the spreader or add blocks do so after this constructor
         * and before stage(). The later call is issued after these, for example bounce's
         * 156.8-degree aim.
         */
        Bench(SceneBuilder scene, SceneBuildingUtil util, String id, BlockPos spreader, BlockPos pool) {
            this.scene = scene;
            this.util = util;
            this.text = new PonderText(id);
            this.spreader = spreader;
            this.pool = pool;
            scene.title(id, PonderStrings.title(id));
            SceneKit.plate(scene, 9);
            SceneKit.put(scene, spreader, BotaniaBlocks.manaSpreader);
            SceneKit.aim(scene, util, spreader, 180, 0);
            SceneKit.spreaderMana(scene, util, spreader, 1000);
            // The +0.5 on x puts the start on the spreader's east face, matching the way every
            // scene lays its targets out at larger x.
            this.from = util.vector().centerOf(spreader).add(0.5, 0, 0);
            // With no pool the end point sits on the spreader's own y and z, so open-bench bursts
            // stay level with the spreader. In weight that means y 2.
            this.to = pool == null
                    ? util.vector().centerOf(8, spreader.getY(), spreader.getZ()).add(0.5, 0, 0)
                    : util.vector().centerOf(pool).add(-0.5, 0, 0);
            if (pool != null) {
                SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
            }
        }

        /**
         * Collects the caller's extra positions plus the spreader and pool and hands them all to
         * SceneKit.stage on a 9 by 5 area. Only the spreader and pool are then shown here, 10 and
         * 8 ticks apart. Callers reveal their extra positions themselves with SceneKit.show,
         * either at once (warp, redirect) or after a first demonstration (time, efficiency,
         * messenger).
         */
        void stage(BlockPos... hidden) {
            List<BlockPos> all = new ArrayList<>(List.of(hidden));
            all.add(spreader);
            if (pool != null) {
                all.add(pool);
            }
            SceneKit.stage(scene, util, 9, 5, all.toArray(BlockPos[]::new));
            scene.idle(10);
            SceneKit.show(scene, util, spreader);
            scene.idle(8);
            if (pool != null) {
                SceneKit.show(scene, util, pool);
                scene.idle(10);
            }
        }

        /**
         * Uses this bench's PonderText, built from the scene id, so each call takes the scene's
         * next text entry. keyFrame marks the later beats of each scene.
         */
        void say(int ticks, Vec3 at, boolean keyFrame) {
            SceneKit.say(scene, text, ticks, at, keyFrame);
        }

        /**
         * Anchor above the spreader used by most of the speech bubbles.
         */
        Vec3 top() {
            return util.vector().topOf(spreader);
        }

        /**
         * Puts the given stack into the spreader. Call it before the bursts it is meant to
         * explain, since those bursts are drawn with whatever colour the scene passes and not read
         * from the lens.
         */
        void lens(ItemStack stack) {
            SceneKit.lens(scene, util, spreader, stack);
        }

        /** Fires a burst from {@code from} to {@code to} over {@code ticks} and adds {@code gain} to the pool. */
        void shoot(int ticks, int color, int gain) {
            SceneHelper.burst(scene, from, to, ticks, color);
            // The gain is added before the clamp, so the field can exceed 1,000,000 while the pool
            // display is capped at that value.
            mana += gain;
            if (pool != null) {
                SceneKit.poolMana(scene, util, pool, Math.min(1_000_000, mana));
            }
            // Four idle ticks after every shot keep back-to-back shots in a loop from starting at
            // the same instant.
            scene.idle(4);
        }
    }

    /**
     * Returns a fresh lens stack with its colour set to the given dye id. Normal and flare also
     * pass 0x10, which is one above the highest DyeColor id. In both scenes that stack is paired
     * with multicoloured effects: four differently coloured bursts, or a rainbow stream.
     */
    private static ItemStack dyed(Item lens, int dyeId) {
        ItemStack stack = new ItemStack(lens);
        LensItem.setLensColor(stack, dyeId);
        return stack;
    }

    /**
     * Turns a DyeColor into the packed RGB int that the burst, sparkle and flame calls take.
     */
    private static int dye(DyeColor color) {
        return ColorHelper.getColorValue(color);
    }

    /**
     * Default burst colour as 0xRRGGBB. Unpacked, it is 32/255 ≈ 0.125 red, 1.0 green and 0.125
     * blue, the same values dragBurst writes out as floats.
     */
    private static final int GREEN = 0x20FF20;

    /**
     * Spreader at (1,1,4) and pool at (7,1,4) share row z 4, so every burst from a standard bench
     * is a straight line along x.
     */
    private static Bench standard(SceneBuilder b, SceneBuildingUtil u, String id) {
        return new Bench(b, u, id, u.grid().at(1, 1, 4), u.grid().at(7, 1, 4));
    }

    /** A bench without a pool; bursts fly to the far edge of the plate. */
    private static Bench open(SceneBuilder b, SceneBuildingUtil u, String id) {
        return new Bench(b, u, id, u.grid().at(1, 1, 4), null);
    }


    /**
     * Three beats. A plain lens fills the pool. Then the same lens is dyed red, then set to 0x10
     * with a batch of coloured bursts. Last, a speed lens carrying a mine lens breaks a stone on
     * the way. Traced totals: 40,000, 80,000, 120,000, then 150,000 shown for the last shot.
     */
    static void normal(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_normal");
        BlockPos stone = u.grid().at(4, 1, 4);

        bench.stage();
        bench.say(120, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensNormal));
        bench.shoot(25, GREEN, 40000);
        b.idle(60);

        bench.say(130, bench.top(), true);
        bench.lens(dyed(BotaniaItems.lensNormal, DyeColor.RED.getId()));
        bench.shoot(25, dye(DyeColor.RED), 40_000);
        b.idle(10);
        bench.lens(dyed(BotaniaItems.lensNormal, 0x10));
        // Four short 6-tick bursts, one per colour, are drawn without shoot(), so there is no
        // four-tick gap and no clamp. The whole batch counts as a single 40,000 gain afterwards.
        for (DyeColor color : new DyeColor[] {
            DyeColor.YELLOW, DyeColor.LIME, DyeColor.LIGHT_BLUE, DyeColor.PURPLE
        }) {
            SceneHelper.burst(b, bench.from, bench.to, 6, dye(color));
        }
        bench.mana += 40_000;
        SceneKit.poolMana(b, u, bench.pool, bench.mana);
        b.idle(40);

        // Puts the mine lens inside the speed lens with setCompositeLens. The slime ball shown
        // above the spreader is the item the overlay pairs with that combination.
        ItemStack speed = new ItemStack(BotaniaItems.lensSpeed);
        ((LensItem) BotaniaItems.lensSpeed).setCompositeLens(speed, new ItemStack(BotaniaItems.lensMine));

        bench.say(140, bench.top(), true);
        b.overlay().showControls(bench.top().add(0, 0.5, 0), Pointing.DOWN, 30)
                .withItem(new ItemStack(Items.SLIME_BALL));
        b.idle(35);
        // The stone only appears now, so the earlier shots along row 4 had a clear path.
        SceneKit.change(b, stone, Blocks.STONE.defaultBlockState());
        b.idle(10);
        bench.lens(speed);
        // The burst is split at the stone's west face. The block is destroyed between the halves,
        // and the second half starts from the stone's centre and ends at the pool.
        SceneHelper.burst(b, bench.from, u.vector().centerOf(stone).add(-0.5, 0, 0), 5, GREEN);
        b.world().destroyBlock(stone);
        SceneHelper.burst(b, u.vector().centerOf(stone), bench.to, 7, GREEN);
        // Shows 150,000 without storing it in bench.mana, because no later step in this scene
        // reads the total.
        SceneKit.poolMana(b, u, bench.pool, bench.mana + 30_000);
        b.idle(60);
    }

    /**
     * A 25-tick plain shot sets the pace, then the speed lens fires 12-tick shots. The pool climbs
     * 40,000 at first, then by 30,000 per lensed shot: 70,000 to 160,000 in the first loop and
     * 190,000 to 280,000 in the second.
     */
    static void speed(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_speed");

        bench.stage();
        bench.shoot(25, GREEN, 40_000);
        b.idle(10);
        bench.say(120, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensSpeed));
        for (int i = 0; i < 4; i++) {
            bench.shoot(12, GREEN, 30_000);
        }
        b.idle(40);

        bench.say(120, u.vector().centerOf(4, 1, 4).add(0, 0.6, 0), true);
        for (int i = 0; i < 4; i++) {
            bench.shoot(12, GREEN, 30_000);
        }
        b.idle(60);
    }

    /**
     * Plain shots take 25 ticks and add 40,000; power-lens shots take 29 ticks and add 80,000, so
     * the pool reads 40,000, 120,000 and 200,000. The second beat drains the spreader to 200 and
     * refills it in three 12-tick steps (240, 280, 320) with sparkles, then fires once more, to
     * 280,000.
     */
    static void power(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_power");

        bench.stage();
        bench.shoot(25, GREEN, 40_000);
        b.idle(10);
        bench.say(120, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensPower));
        for (int i = 0; i < 2; i++) {
            bench.shoot(29, GREEN, 80_000);
        }
        b.idle(40);

        bench.say(130, bench.top(), true);
        SceneKit.spreaderMana(b, u, bench.spreader, 200);
        for (int tick = 1; tick <= 3; tick++) {
            b.idle(12);
            SceneKit.spreaderMana(b, u, bench.spreader, 200 + tick * 40);
            SceneHelper.sparkles(b, bench.top(), GREEN, 3);
        }
        bench.shoot(29, GREEN, 80_000);
        b.idle(60);
    }

    /**
     * A second spreader, plain, sits at (1,1,6) aimed like the bench one. It is staged hidden and
     * only shown after the bench has fired twice. Its bursts run to the east edge of row 6, which
     * has no pool, so they do not touch bench.mana.
     */
    static void time(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_time");
        BlockPos plain = u.grid().at(1, 1, 6);
        SceneKit.put(b, plain, BotaniaBlocks.manaSpreader);
        SceneKit.aim(b, u, plain, 180, 0);

        bench.stage(plain);
        bench.say(110, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensTime));
        for (int i = 0; i < 2; i++) {
            bench.shoot(31, GREEN, 40_000);
        }
        b.idle(30);
        SceneKit.show(b, u, plain);
        b.idle(10);

        bench.say(130, u.vector().centerOf(5, 1, 5).add(0, 0.6, 0), true);
        // Each round draws plain's 32-tick fading burst next to the bench's 31-tick shot so the
        // two can be compared side by side. The pool goes from 80,000 to 160,000 over the two
        // rounds.
        for (int i = 0; i < 2; i++) {
            SceneKit.fadingBurst(
                    b,
                    u.vector().centerOf(plain).add(0.5, 0, 0),
                    u.vector().centerOf(8, 1, 6).add(0.5, 0, 0),
                    32,
                    GREEN,
                    0.35);
            bench.shoot(31, GREEN, 40_000);
        }
        b.idle(50);
    }

    /**
     * Efficiency bursts are drawn with fadingBurst and credited by hand instead of through
     * shoot(). Because of that they get no four-tick gap and no clamp. The pool reads 40,000, then
     * 80,000 and 120,000 after the two comparison rounds.
     */
    static void efficiency(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_efficiency");
        BlockPos plain = u.grid().at(1, 1, 6);
        SceneKit.put(b, plain, BotaniaBlocks.manaSpreader);
        SceneKit.aim(b, u, plain, 180, 0);

        bench.stage(plain);
        bench.say(120, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensEfficiency));
        SceneKit.fadingBurst(b, bench.from, bench.to, 25, GREEN, 0.85);
        bench.mana += 40_000;
        SceneKit.poolMana(b, u, bench.pool, bench.mana);
        b.idle(60);

        SceneKit.show(b, u, plain);
        b.idle(10);
        bench.say(130, bench.to, true);
        for (int i = 0; i < 2; i++) {
            // The plain spreader's burst uses 0.3 as its last fadingBurst argument, against 0.85
            // for the lensed burst beside it. Only the lensed one adds mana.
            SceneKit.fadingBurst(
                    b,
                    u.vector().centerOf(plain).add(0.5, 0, 0),
                    u.vector().centerOf(8, 1, 6).add(0.5, 0, 0),
                    30,
                    GREEN,
                    0.3);
            SceneKit.fadingBurst(b, bench.from, bench.to, 25, GREEN, 0.85);
            bench.mana += 40_000;
            SceneKit.poolMana(b, u, bench.pool, bench.mana);
        }
        b.idle(50);
    }

    /**
     * The pool sits at (1,1,7), three rows south of the spreader, behind a brick wall at x 5
     * spanning z 5 to 8. The spreader is re-aimed to 156.8 degrees. The first, unlensed burst
     * stops at the wall with a crit puff. The bounced path then runs spreader centre, wall, pool
     * centre.
     */
    static void bounce(SceneBuilder b, SceneBuildingUtil u) {
        BlockPos target = u.grid().at(1, 1, 7);
        Bench bench = new Bench(b, u, "lens_bounce", u.grid().at(1, 1, 4), target);
        for (int z = 5; z <= 8; z++) {
            SceneKit.put(b, u.grid().at(5, 1, z), BotaniaBlocks.livingrockBrick);
        }
        SceneKit.aim(b, u, bench.spreader, 156.8F, 0);

        bench.stage();
        Vec3 start = u.vector().centerOf(bench.spreader);
        // The hit point is built from raw coordinates (x 5, z 6) at the spreader's centre height,
        // not from the grid helpers.
        Vec3 hit = new Vec3(5, start.y, 6);
        Vec3 end = u.vector().centerOf(target);
        SceneKit.fadingBurst(b, start, hit, 18, GREEN, 0.9);
        SceneKit.burst(b, hit, ParticleTypes.CRIT, 6, 0.2, 0.05);
        b.idle(15);
        bench.say(120, hit.add(0, 0.6, 0), false);
        bench.lens(new ItemStack(BotaniaItems.lensBounce));
        SceneHelper.path(b, GREEN, 18, start, hit, end);
        // The pool is set to absolute multiples of 60,000 (60,000, 120,000, 180,000), and
        // bench.mana is never used in this scene.
        SceneKit.poolMana(b, u, target, 60_000);
        b.idle(50);
        bench.say(120, end.add(0, 0.6, 0), true);
        for (int i = 2; i <= 3; i++) {
            SceneHelper.path(b, GREEN, 18, start, hit, end);
            SceneKit.poolMana(b, u, target, 60_000 * i);
            b.idle(4);
        }
        b.idle(60);
    }

    /**
     * A two-high brick wall at x 4, z 3 to 5 blocks row 4, so the first lensed burst stops at its
     * west face. Sneak right-clicking with the wand then raises the pitch 5 degrees per 3-tick
     * step, to 30.
     */
    static void gravity(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_gravity");
        for (int z = 3; z <= 5; z++) {
            SceneKit.put(b, u.grid().at(4, 1, z), BotaniaBlocks.livingrockBrick);
            SceneKit.put(b, u.grid().at(4, 2, z), BotaniaBlocks.livingrockBrick);
        }

        bench.stage();
        bench.say(110, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensGravity));
        SceneKit.fadingBurst(
                b, bench.from, u.vector().centerOf(4, 1, 4).add(-0.5, 0, 0), 10, GREEN, 0.9);
        SceneKit.burst(b, u.vector().centerOf(4, 1, 4).add(-0.5, 0, 0), ParticleTypes.CRIT, 6, 0.2, 0.05);
        b.idle(30);

        bench.say(130, bench.top(), true);
        b.overlay()
                .showControls(u.vector().blockSurface(bench.spreader, Direction.NORTH), Pointing.RIGHT, 30)
                .rightClick()
                .whileSneaking()
                .withItem(new ItemStack(BotaniaItems.twigWand));
        for (int tick = 1; tick <= 6; tick++) {
            SceneKit.aim(b, u, bench.spreader, 180, tick * 5);
            b.idle(3);
        }
        b.idle(15);

        Vec3 peak = u.vector().centerOf(4, 4, 4);
        Vec3 land = u.vector().topOf(bench.pool);
        // Each arc runs from the spreader face, through a point 1.2 above and half a block west of
        // the centre of (4,4,4), and lands 0.3 above the pool's top. That clears the wall, and
        // each arc adds 40,000, for 40,000, 80,000 and 120,000.
        for (int i = 1; i <= 3; i++) {
            SceneKit.curve(
                    b,
                    GREEN,
                    30,
                    bench.from,
                    peak.add(-0.5, 1.2, 0),
                    land.add(0, 0.3, 0));
            bench.mana += 40_000;
            SceneKit.poolMana(b, u, bench.pool, bench.mana);
            b.idle(4);
        }
        b.idle(50);
    }

    static void bore(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_mine");
        // Row, kinds and drops are parallel arrays. Index i places kinds[i] at row[i] and, once it
        // is broken, drops drops[i] there, for example iron ore dropping raw iron.
        BlockPos[] row = {
                u.grid().at(3, 1, 4),
                u.grid().at(4, 1, 4),
                u.grid().at(5, 1, 4),
        };
        Block[] kinds = {Blocks.STONE, Blocks.IRON_ORE, Blocks.DIRT};
        Item[] drops = {Items.COBBLESTONE, Items.RAW_IRON, Items.DIRT};
        for (int i = 0; i < row.length; i++) {
            SceneKit.put(b, row[i], kinds[i]);
        }

        bench.stage();
        bench.say(110, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensMine));
        // Last carries the previous block's west face forward, so the segments join into one
        // burst: spreader to x 3, x 3 to x 4, x 4 to x 5, then on to the pool. The pool is set to
        // a flat 25,000.
        Vec3 last = bench.from;
        for (int i = 0; i < row.length; i++) {
            Vec3 face = u.vector().centerOf(row[i]).add(-0.5, 0, 0);
            SceneHelper.burst(b, last, face, 4, GREEN);
            b.world().destroyBlock(row[i]);
            SceneKit.drop(b, u.vector().centerOf(row[i]), new ItemStack(drops[i]));
            last = face;
        }
        SceneHelper.burst(b, last, bench.to, 6, GREEN);
        SceneKit.poolMana(b, u, bench.pool, 25_000);
        b.idle(40);

        bench.say(110, u.vector().topOf(row[1]), true);
        b.idle(120);
        // Obsidian still breaks; bedrock stops the burst.
        SceneKit.change(b, row[0], Blocks.OBSIDIAN.defaultBlockState());
        SceneKit.change(b, row[2], Blocks.BEDROCK.defaultBlockState());
        b.idle(10);
        bench.say(130, u.vector().topOf(row[2]), true);
        SceneHelper.burst(b, bench.from, u.vector().centerOf(row[0]).add(-0.5, 0, 0), 4, GREEN);
        b.world().destroyBlock(row[0]);
        SceneKit.drop(b, u.vector().centerOf(row[0]), new ItemStack(Items.OBSIDIAN));
        SceneKit.fadingBurst(
                b,
                u.vector().centerOf(row[0]).add(-0.5, 0, 0),
                u.vector().centerOf(row[2]).add(-0.5, 0, 0),
                8,
                GREEN,
                0.9);
        SceneKit.burst(b, u.vector().centerOf(row[2]).add(-0.5, 0, 0), ParticleTypes.CRIT, 6, 0.2, 0.05);
        b.idle(80);
    }

    /**
     * The zombie stands on the floor at (4,0,4), in the beam row, facing yaw 90. Three hurting
     * bursts and one clear shot give 37,000, 74,000, 111,000 and then 151,000. The zombie is
     * removed with a poof before the final shot, so that shot passes freely.
     */
    static void damage(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_damage");

        bench.stage();
        Vec3 mobAt = u.vector().topOf(4, 0, 4);
        ElementLink<EntityElement> zombie = SceneKit.mob(b, EntityType.ZOMBIE, mobAt, 90, e -> {});
        b.idle(10);

        bench.say(110, mobAt.add(0, 2, 0), false);
        bench.lens(new ItemStack(BotaniaItems.lensDamage));
        for (int i = 0; i < 2; i++) {
            hurtingBurst(bench, zombie, mobAt);
        }
        b.idle(30);

        bench.say(120, mobAt.add(0, 2, 0), true);
        hurtingBurst(bench, zombie, mobAt);
        SceneKit.remove(b, zombie);
        SceneKit.burst(b, mobAt.add(0, 0.8, 0), ParticleTypes.POOF, 15, 0.6, 0.05);
        b.idle(20);
        bench.shoot(25, GREEN, 40_000);
        b.idle(50);
    }

    /**
     * Splits the burst where the mob stands, at the burst's own height and the mob's x and z, so
     * the line stays level. Setting hurtTime and hurtDuration to 10 makes the entity render its
     * hurt flash. Each call adds 37,000 and waits 15 ticks. Callers must use a bench with a pool,
     * because bench.pool is passed on unchecked.
     */
    private static void hurtingBurst(Bench bench, ElementLink<EntityElement> mob, Vec3 mobAt) {
        Vec3 middle = new Vec3(mobAt.x, bench.from.y, mobAt.z);
        SceneHelper.burst(bench.scene, bench.from, middle, 12, GREEN);
        bench.scene.world().modifyEntity(mob, e -> {
            if (e instanceof LivingEntity living) {
                living.hurtTime = 10;
                living.hurtDuration = 10;
            }
        });
        SceneKit.burst(bench.scene, mobAt.add(0, 1.2, 0), ParticleTypes.DAMAGE_INDICATOR, 4, 0.4, 0.1);
        SceneHelper.burst(bench.scene, middle, bench.to, 12, GREEN);
        bench.mana += 37_000;
        SceneKit.poolMana(bench.scene, bench.util, bench.pool, bench.mana);
        bench.scene.idle(15);
    }

    /**
     * Uses the same two-high wall as gravity. An unlensed fading burst stops at its face first.
     * The phantom shot then reaches the pool (40,000). Adding a second brick at (5,1,4) still lets
     * two fading bursts through at 36,000 each, for 76,000 and 112,000.
     */
    static void phantom(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_phantom");
        BlockPos wall2 = u.grid().at(5, 1, 4);
        for (int z = 3; z <= 5; z++) {
            SceneKit.put(b, u.grid().at(4, 1, z), BotaniaBlocks.livingrockBrick);
            SceneKit.put(b, u.grid().at(4, 2, z), BotaniaBlocks.livingrockBrick);
        }

        bench.stage();
        Vec3 wallFace = u.vector().centerOf(4, 1, 4).add(-0.5, 0, 0);
        SceneKit.fadingBurst(b, bench.from, wallFace, 10, GREEN, 0.9);
        SceneKit.burst(b, wallFace, ParticleTypes.CRIT, 6, 0.2, 0.05);
        b.idle(15);

        bench.say(120, u.vector().topOf(4, 2, 4), false);
        // Phantom lens; fires straight through the wall.
        bench.lens(new ItemStack(BotaniaItems.lensPhantom));
        bench.shoot(25, GREEN, 40_000);
        b.idle(50);

        SceneKit.change(b, wall2, BotaniaBlocks.livingrockBrick.defaultBlockState());
        b.idle(10);
        bench.say(120, u.vector().topOf(wall2), true);
        for (int i = 0; i < 2; i++) {
            SceneKit.fadingBurst(b, bench.from, bench.to, 25, GREEN, 0.75);
            bench.mana += 36_000;
            SceneKit.poolMana(b, u, bench.pool, bench.mana);
            b.idle(4);
        }
        b.idle(50);
    }

    /**
     * The pool is at (7,1,6), off the beam row, so the unlensed burst runs straight along row 4 to
     * x 9 and misses. With the lens each burst curves through (5,1,4) onto the pool, which is set
     * to 500,000 and then 1,000,000. Once the pool reads 1,000,000, the scene fires the straight,
     * missing burst again.
     */
    static void magnet(SceneBuilder b, SceneBuildingUtil u) {
        BlockPos target = u.grid().at(7, 1, 6);
        Bench bench = new Bench(b, u, "lens_magnet", u.grid().at(1, 1, 4), target);

        bench.stage();
        Vec3 straightEnd = u.vector().centerOf(8, 1, 4).add(0.5, 0, 0);
        SceneKit.fadingBurst(b, bench.from, straightEnd, 30, GREEN, 0.9);
        b.idle(10);

        bench.say(120, u.vector().topOf(target), false);
        bench.lens(new ItemStack(BotaniaItems.lensMagnet));
        Vec3 land = u.vector().centerOf(target).add(-0.4, 0, -0.3);
        Vec3 bend = u.vector().centerOf(5, 1, 4);
        for (int tick = 1; tick <= 2; tick++) {
            SceneKit.curve(b, GREEN, 26, bench.from, bend, land);
            SceneKit.poolMana(b, u, target, 500_000 * tick);
            b.idle(6);
        }
        b.idle(30);

        bench.say(120, u.vector().topOf(target), true);
        SceneKit.poolMana(b, u, target, 1_000_000);
        b.idle(15);
        SceneKit.fadingBurst(b, bench.from, straightEnd, 30, GREEN, 0.9);
        b.idle(70);
    }

    static void entropic(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_explosive");
        // A stone wall, two blocks deep, for the explosions to carve into.
        List<BlockPos> wall = new ArrayList<>();
        // 2 × 3 × 5 = 30 stone blocks. Each one is also recorded in wall, so explode can clear
        // them later.
        for (int x = 6; x <= 7; x++) {
            for (int y = 1; y <= 3; y++) {
                for (int z = 2; z <= 6; z++) {
                    BlockPos pos = u.grid().at(x, y, z);
                    SceneKit.put(b, pos, Blocks.STONE);
                    wall.add(pos);
                }
            }
        }

        bench.stage();
        bench.say(110, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensExplosive));
        // The explosion centre is the west face of (6,1,4). The second explosion, one block
        // deeper, carves further into whatever the first left standing.
        Vec3 face = u.vector().centerOf(6, 1, 4).add(-0.5, 0, 0);
        SceneHelper.burst(b, bench.from, face, 20, GREEN);
        explode(b, u, face, 1.6, wall);
        b.idle(50);

        bench.say(130, face.add(0, 1, 0), true);
        Vec3 deeper = u.vector().centerOf(7, 1, 4).add(-0.5, 0, 0);
        SceneHelper.burst(b, bench.from, deeper, 25, GREEN);
        explode(b, u, deeper, 1.6, wall);
        b.idle(80);
    }

    /** Shows an explosion and clears every listed block within the radius. */
    private static void explode(
            SceneBuilder b, SceneBuildingUtil u, Vec3 at, double radius, List<BlockPos> blocks) {
        SceneKit.burst(b, at, ParticleTypes.EXPLOSION, 5, radius, 0);
        SceneKit.burst(b, at, ParticleTypes.EXPLOSION_EMITTER, 1, 0, 0);
        for (BlockPos pos : new ArrayList<>(blocks)) {
            if (Vec3.atCenterOf(pos).distanceTo(at) <= radius + 0.3) {
                SceneKit.put(b, pos, Blocks.AIR.defaultBlockState());
                blocks.remove(pos);
            }
        }
    }

    static void influence(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_influence");

        bench.stage();
        bench.lens(new ItemStack(BotaniaItems.lensInfluence));
        // Spots and goods are parallel: item i is iron, gold or emerald at x spots[i]. Its z is
        // 4.5 + (i - 1) × 0.4, giving 4.1, 4.5 and 4.9, spread across the beam row.
        double[] spots = {3.4, 4.3, 5.1};
        Item[] goods = {Items.IRON_INGOT, Items.GOLD_INGOT, Items.EMERALD};
        List<ElementLink<EntityElement>> items = new ArrayList<>();
        for (int i = 0; i < spots.length; i++) {
            items.add(SceneKit.drop(b, new Vec3(spots[i], 1.5, 4.5 + (i - 1) * 0.4), new ItemStack(goods[i])));
        }
        b.idle(20);

        bench.say(130, u.vector().topOf(4, 0, 4), false);
        b.idle(30);
        dragBurst(bench, items, spots);
        b.idle(30);

        bench.say(110, bench.to, true);
        b.idle(120);
    }

    /**
     * Moves a burst from the spreader to the pool, one step per tick. Each item is dragged
     * along behind the burst once the burst has passed its spot.
     */
    private static void dragBurst(
            Bench bench, List<ElementLink<EntityElement>> items, double[] spots) {
        int ticks = 25;
        // The same colour as GREEN, written as 0..1 floats for the wisp particle.
        float[] rgb = {0.125f, 1.0f, 0.125f};
        for (int i = 0; i <= ticks; i++) {
            Vec3 at = bench.from.lerp(bench.to, (double) i / ticks);
            bench.scene
                    .effects()
                    .emitParticles(
                            at,
                            (level, x, y, z) -> level.addParticle(
                                    WispParticleData.wisp(0.3f, rgb[0], rgb[1], rgb[2], 3),
                                    x,
                                    y,
                                    z,
                                    0,
                                    0,
                                    0),
                            2,
                            1);
            for (int j = 0; j < items.size(); j++) {
                // An item starts following only once the burst's x reaches its spot. It then
                // trails 0.3 + 0.15 × j behind the burst, capped at x 6.4. When the burst is at x
                // 5.5, the three items sit at 5.2, 5.05 and 4.9. The cap keeps them short of the
                // pool face.
                if (at.x >= spots[j]) {
                    // X and z are fresh locals on each pass because the lambda passed to
                    // modifyEntity may only capture effectively final values. Zero delta movement
                    // stops the item from drifting by its own motion between steps.
                    double z = 4.5 + (j - 1) * 0.4;
                    double x = Math.min(at.x - 0.3 - j * 0.15, 6.4);
                    bench.scene.world().modifyEntity(items.get(j), e -> {
                        e.setPos(x, 1.1, z);
                        e.setDeltaMovement(Vec3.ZERO);
                    });
                }
            }
            bench.scene.idle(1);
        }
        SceneKit.poolMana(bench.scene, bench.util, bench.pool, 40_000);
    }

    static void weight(SceneBuilder b, SceneBuildingUtil u) {
        // The spreader stands at y 2 on a brick pedestal, so its burst and the open end point are
        // at the height of the floating cobblestone at (6,2,4). The cobblestone falls to (6,1,4).
        // The chest put in the same spot afterwards only takes a fading burst and a crit puff, and
        // does not fall.
        Bench bench = new Bench(b, u, "lens_weight", u.grid().at(1, 2, 4), null);
        SceneKit.put(b, u.grid().at(1, 1, 4), BotaniaBlocks.livingrockBrick);
        BlockPos floating = u.grid().at(6, 2, 4);
        BlockPos below = u.grid().at(6, 1, 4);
        SceneKit.put(b, floating, Blocks.COBBLESTONE);

        bench.stage();
        bench.say(120, u.vector().topOf(floating), false);
        bench.lens(new ItemStack(BotaniaItems.lensWeight));
        Vec3 face = u.vector().centerOf(floating).add(-0.5, 0, 0);
        SceneHelper.burst(b, bench.from, face, 20, GREEN);
        fall(b, u, floating, below, Blocks.COBBLESTONE.defaultBlockState());
        b.idle(50);

        SceneKit.change(b, floating, Blocks.CHEST
                .defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST));
        b.idle(10);
        bench.say(120, u.vector().topOf(floating), true);
        SceneKit.fadingBurst(b, bench.from, face, 20, GREEN, 0.95);
        SceneKit.burst(b, face, ParticleTypes.CRIT, 6, 0.2, 0.05);
        b.idle(90);
    }

    /**
     * Shows the drop as a block swap, not as motion: falling-dust particles, four ticks, clear the
     * source, place the state at the target, then block particles on top of the target and ten
     * more ticks.
     */
    private static void fall(
            SceneBuilder b, SceneBuildingUtil u, BlockPos from, BlockPos to, BlockState state) {
        SceneKit.burst(
                b,
                u.vector().centerOf(from),
                new BlockParticleOption(ParticleTypes.FALLING_DUST, state),
                10,
                0.9,
                0.05);
        b.idle(4);
        SceneKit.put(b, from, Blocks.AIR.defaultBlockState());
        SceneKit.put(b, to, state);
        SceneKit.burst(
                b, u.vector().topOf(to), new BlockParticleOption(ParticleTypes.BLOCK, state), 8, 0.8, 0.05);
        b.idle(10);
    }

    static void paint(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_paint");
        List<BlockPos> wool = new ArrayList<>();
        // A 15-block white wool wall at x 7, y 1 to 3, z 2 to 6.
        for (int y = 1; y <= 3; y++) {
            for (int z = 2; z <= 6; z++) {
                BlockPos pos = u.grid().at(7, y, z);
                SceneKit.put(b, pos, Blocks.WHITE_WOOL);
                wool.add(pos);
            }
        }

        bench.stage();
        int red = dye(DyeColor.RED);
        bench.say(140, u.vector().topOf(7, 3, 4), false);
        bench.lens(dyed(BotaniaItems.lensPaint, DyeColor.RED.getId()));
        BlockPos hit = u.grid().at(7, 1, 4);
        SceneHelper.burst(b, bench.from, u.vector().centerOf(hit).add(-0.5, 0, 0), 25, red);
        // Recolours the wall in rings of Manhattan distance from the hit block, 3 ticks apart, so
        // red spreads outward. The farthest blocks, the corners, are 2 + 2 = 4 away, so rings 0 to
        // 4 cover all 15.
        for (int ring = 0; ring <= 4; ring++) {
            for (BlockPos pos : wool) {
                if (pos.distManhattan(hit) == ring) {
                    SceneKit.change(b, pos, Blocks.RED_WOOL.defaultBlockState());
                }
            }
            b.idle(3);
        }
        b.idle(50);

        // SheepA stands in the beam row and takes the blue burst. SheepB at (3,0,7) is off the row
        // and turns blue 6 ticks later without a burst drawn to it, then both get blue sparkles.
        Vec3 first = u.vector().topOf(4, 0, 4);
        Vec3 second = u.vector().topOf(3, 0, 7);
        ElementLink<EntityElement> sheepA =
                SceneKit.mob(b, EntityType.SHEEP, first, 90, s -> s.setColor(DyeColor.WHITE));
        ElementLink<EntityElement> sheepB =
                SceneKit.mob(b, EntityType.SHEEP, second, 0, s -> s.setColor(DyeColor.WHITE));
        b.idle(15);
        bench.say(130, first.add(0, 1.5, 0), true);
        bench.lens(dyed(BotaniaItems.lensPaint, DyeColor.BLUE.getId()));
        SceneHelper.burst(b, bench.from, first.add(-0.5, 0.5, 0), 12, dye(DyeColor.BLUE));
        b.world().modifyEntity(sheepA, e -> ((Sheep) e).setColor(DyeColor.BLUE));
        b.idle(6);
        b.world().modifyEntity(sheepB, e -> ((Sheep) e).setColor(DyeColor.BLUE));
        SceneHelper.sparkles(b, first.add(0, 1, 0), dye(DyeColor.BLUE), 10);
        SceneHelper.sparkles(b, second.add(0, 1, 0), dye(DyeColor.BLUE), 10);
        b.idle(80);
    }

    static void kindle(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_fire");
        BlockPos target = u.grid().at(6, 1, 4);
        BlockPos flame = u.grid().at(5, 1, 4);
        SceneKit.put(b, target, Blocks.NETHERRACK);
        // Frame and portal positions are collected before staging but only placed after the first
        // beat. Frame is the two side columns at z 3 and 6 plus the top at y 4; the portal fills z
        // 4 to 5, y 1 to 3.
        List<BlockPos> frame = new ArrayList<>();
        List<BlockPos> portal = new ArrayList<>();
        for (int y = 1; y <= 3; y++) {
            frame.add(u.grid().at(6, y, 3));
            frame.add(u.grid().at(6, y, 6));
            portal.add(u.grid().at(6, y, 4));
            portal.add(u.grid().at(6, y, 5));
        }
        frame.add(u.grid().at(6, 4, 4));
        frame.add(u.grid().at(6, 4, 5));

        bench.stage();
        bench.say(110, u.vector().topOf(target), false);
        bench.lens(new ItemStack(BotaniaItems.lensFire));
        Vec3 face = u.vector().centerOf(target).add(-0.5, 0, 0);
        SceneKit.trail(b, bench.from, face, 20, ParticleTypes.FLAME);
        // Fire appears at (5,1,4), the block on the spreader's side of the netherrack that the
        // flame trail hit.
        SceneKit.change(b, flame, Blocks.FIRE.defaultBlockState());
        b.idle(60);

        SceneKit.put(b, flame, Blocks.AIR.defaultBlockState());
        b.world().destroyBlock(target);
        b.idle(10);
        // Build an obsidian frame with a lit portal inside.
        BlockState portalState =
                Blocks.NETHER_PORTAL.defaultBlockState().setValue(NetherPortalBlock.AXIS, Direction.Axis.Z);
        // The bottom of the frame replaces two plate blocks at y 0 under the portal opening.
        SceneKit.change(b, u.grid().at(6, 0, 4), Blocks.OBSIDIAN.defaultBlockState());
        SceneKit.change(b, u.grid().at(6, 0, 5), Blocks.OBSIDIAN.defaultBlockState());
        for (BlockPos pos : frame) {
            SceneKit.change(b, pos, Blocks.OBSIDIAN.defaultBlockState());
        }
        // Portal blocks use the Z axis so they fill the opening, which runs along z.
        for (BlockPos pos : portal) {
            SceneKit.put(b, pos, portalState);
        }
        b.idle(20);
        bench.say(110, u.vector().topOf(6, 4, 4), true);
        SceneKit.trail(b, bench.from, u.vector().centerOf(6, 1, 4).add(-0.5, 0, 0), 20, ParticleTypes.FLAME);
        // The burst puts the portal out.
        for (BlockPos pos : portal) {
            b.world().destroyBlock(pos);
        }
        b.idle(90);
    }

    static void force(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_piston");
        BlockPos block = u.grid().at(4, 1, 4);
        BlockPos obsidian = u.grid().at(5, 1, 4);
        SceneKit.put(b, block, Blocks.SMOOTH_STONE);

        bench.stage();
        bench.say(110, u.vector().topOf(block), false);
        bench.lens(new ItemStack(BotaniaItems.lensPiston));
        // The smooth stone becomes an independent section so it can be slid as a whole. Each of
        // the two pushes fires at the block's current west face (x offset -0.5 + push, 10 then 14
        // ticks) and moves it one block east over 4 ticks.
        ElementLink<WorldSectionElement> moving =
                b.world().makeSectionIndependent(u.select().position(block));
        for (int push = 0; push < 2; push++) {
            Vec3 face = u.vector().centerOf(block).add(-0.5 + push, 0, 0);
            SceneHelper.burst(b, bench.from, face, 10 + push * 4, GREEN);
            b.world().moveSection(moving, new Vec3(1, 0, 0), 4);
            b.idle(25);
        }
        b.idle(20);
        b.world().hideIndependentSection(moving, Direction.UP);
        b.idle(10);

        // The section is hidden upward before obsidian is placed at (5,1,4), so nothing sits there
        // already. The obsidian only takes a fading burst and a crit puff, and does not move.
        SceneKit.change(b, obsidian, Blocks.OBSIDIAN.defaultBlockState());
        b.idle(10);
        bench.say(120, u.vector().topOf(obsidian), true);
        SceneKit.fadingBurst(
                b,
                bench.from,
                u.vector().centerOf(obsidian).add(-0.5, 0, 0),
                10,
                GREEN,
                0.95);
        SceneKit.burst(b, u.vector().centerOf(obsidian).add(-0.5, 0, 0), ParticleTypes.CRIT, 6, 0.2, 0.05);
        b.idle(90);
    }

    static void flash(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_light");
        BlockPos wall = u.grid().at(6, 1, 4);
        BlockPos flame = u.grid().at(5, 1, 4);
        SceneKit.put(b, wall, BotaniaBlocks.livingrockBrick);
        SceneKit.put(b, u.grid().at(6, 2, 4), BotaniaBlocks.livingrockBrick);

        bench.stage();
        bench.say(130, u.vector().topOf(flame), false);
        bench.lens(new ItemStack(BotaniaItems.lensLight));
        SceneHelper.burst(b, bench.from, u.vector().centerOf(wall).add(-0.5, 0, 0), 20, GREEN);
        // The mana flame goes in (5,1,4), just in front of the wall the burst hit. A second burst
        // aimed at the flame itself (centre −0.3 on x) removes it before the dyed lens is shown.
        SceneKit.change(b, flame, BotaniaBlocks.manaFlame.defaultBlockState());
        b.idle(70);
        bench.say(120, u.vector().topOf(flame), true);
        SceneHelper.burst(
                b, bench.from, u.vector().centerOf(flame).add(-0.3, 0, 0), 16, GREEN);
        b.world().destroyBlock(flame);
        b.idle(20);

        int blue = dye(DyeColor.LIGHT_BLUE);
        bench.lens(dyed(BotaniaItems.lensLight, DyeColor.LIGHT_BLUE.getId()));
        SceneHelper.burst(
                b, bench.from, u.vector().centerOf(wall).add(-0.5, 0, 0), 20, blue);
        SceneKit.change(b, flame, BotaniaBlocks.manaFlame.defaultBlockState());
        // The new flame's block entity gets the same light-blue int used for the burst, so flame
        // and burst colours match.
        b.world()
                .modifyBlockEntity(flame, ManaFlameBlockEntity.class, be -> be.setColor(blue));
        b.idle(70);
    }

    static void warp(SceneBuilder b, SceneBuildingUtil u) {
        // The pool is at (7,1,1), three rows north of the beam row. The relay at (4,1,4) is staged
        // hidden and shown at once. Its destination (4,1,1) is on the pool's row, and the green
        // line links the two wand clicks.
        BlockPos target = u.grid().at(7, 1, 1);
        Bench bench = new Bench(b, u, "lens_warp", u.grid().at(1, 1, 4), target);
        BlockPos relay = u.grid().at(4, 1, 4);
        BlockPos destination = u.grid().at(4, 1, 1);
        SceneKit.put(b, relay, BotaniaBlocks.pistonRelay);

        bench.stage(relay);
        SceneKit.show(b, u, relay);
        b.idle(10);
        bench.say(140, u.vector().topOf(relay), false);
        b.overlay()
                .showControls(u.vector().topOf(relay), Pointing.DOWN, 20)
                .rightClick()
                .withItem(new ItemStack(BotaniaItems.twigWand));
        b.idle(25);
        b.overlay()
                .showControls(u.vector().topOf(destination), Pointing.DOWN, 20)
                .rightClick()
                .withItem(new ItemStack(BotaniaItems.twigWand));
        b.overlay()
                .showLine(
                        PonderPalette.GREEN,
                        u.vector().centerOf(relay),
                        u.vector().centerOf(destination),
                        40);
        b.idle(25);

        bench.lens(new ItemStack(BotaniaItems.lensWarp));
        Vec3 out = u.vector().centerOf(destination);
        // Each cycle draws the burst into the relay's west face, portal puffs at the relay and at
        // the destination, then a burst from the destination to the pool. The pool is set to
        // absolute values of 40,000 and 80,000.
        for (int i = 1; i <= 2; i++) {
            SceneHelper.burst(b, bench.from, u.vector().centerOf(relay).add(-0.5, 0, 0), 8, GREEN);
            SceneKit.burst(b, u.vector().centerOf(relay), ParticleTypes.PORTAL, 15, 0.4, 0.3);
            SceneKit.burst(b, out, ParticleTypes.PORTAL, 15, 0.4, 0.3);
            SceneHelper.burst(b, out, u.vector().centerOf(target).add(-0.5, 0, 0), 12, GREEN);
            SceneKit.poolMana(b, u, target, 40_000 * i);
            b.idle(10);
        }
        b.idle(20);

        b.world().hideSection(u.select().position(relay), Direction.UP);
        BlockPos[] stones = {u.grid().at(5, 1, 4), u.grid().at(6, 1, 4)};
        b.idle(10);
        for (BlockPos stone : stones) {
            SceneKit.change(b, stone, Blocks.STONE.defaultBlockState());
        }
        b.idle(10);

        // Here the mine lens carries the warp lens, the reverse of the nesting used in normal.
        ItemStack warped = new ItemStack(BotaniaItems.lensMine);
        ((LensItem) BotaniaItems.lensMine).setCompositeLens(warped, new ItemStack(BotaniaItems.lensWarp));

        bench.say(140, u.vector().topOf(bench.spreader), true);
        bench.lens(warped);
        // Mined drops appear behind the spreader.
        Vec3 behind = u.vector().centerOf(0, 1, 4);
        Vec3 last = bench.from;
        for (BlockPos stone : stones) {
            Vec3 face = u.vector().centerOf(stone).add(-0.5, 0, 0);
            SceneHelper.burst(b, last, face, 8, GREEN);
            b.world().destroyBlock(stone);
            SceneKit.drop(b, behind, new ItemStack(Items.COBBLESTONE));
            SceneKit.burst(b, behind, ParticleTypes.PORTAL, 10, 0.3, 0.3);
            last = face;
        }
        b.idle(80);
    }

    static void redirect(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_redirect");
        BlockPos other = u.grid().at(6, 1, 4);
        SceneKit.put(b, other, BotaniaBlocks.manaSpreader);
        // The second spreader starts at yaw 270. After the burst hits it, nine 2-tick steps of 10
        // degrees turn it to 360. The green line then points from it back at the bench spreader.
        SceneKit.aim(b, u, other, 270.0F, 0);

        bench.stage(other);
        SceneKit.show(b, u, other);
        b.idle(10);
        bench.say(130, u.vector().topOf(other), false);
        bench.lens(new ItemStack(BotaniaItems.lensRedirect));
        SceneHelper.burst(
                b, bench.from, u.vector().centerOf(other).add(-0.5, 0, 0), 20, GREEN);
        for (int tick = 1; tick <= 9; tick++) {
            SceneKit.aim(b, u, other, 270.0F + tick * 10.0F, 0);
            b.idle(2);
        }
        b.overlay()
                .showLine(
                        PonderPalette.GREEN,
                        u.vector().centerOf(other),
                        u.vector().centerOf(bench.spreader),
                        40);
        b.idle(60);

        Vec3 mobAt = u.vector().topOf(4, 0, 4);
        ElementLink<EntityElement> zombie = SceneKit.mob(b, EntityType.ZOMBIE, mobAt, 180, e -> {});
        b.idle(15);
        bench.say(130, mobAt.add(0, 2, 0), true);
        SceneHelper.burst(b, bench.from, mobAt.add(-0.4, 0.5, 0), 12, GREEN);
        // Turns the hit zombie 15 degrees per 2-tick step, from 180 down to 90. Yaw, head, body
        // and previous-tick head rotation are all set together so the renderer has no older value
        // to swing back from. Yaw is a per-pass local so the lambda can capture it.
        for (int tick = 1; tick <= 6; tick++) {
            float yaw = 180 - tick * 15;
            b.world().modifyEntity(zombie, e -> {
                e.setYRot(yaw);
                e.setYHeadRot(yaw);
                if (e instanceof LivingEntity living) {
                    living.yBodyRot = yaw;
                    living.yHeadRotO = yaw;
                }
            });
            b.idle(2);
        }
        b.idle(90);
    }

    static void celebratory(SceneBuilder b, SceneBuildingUtil u) {
        // Two-high brick wall at x 7. Each beat fires at its west face, where rocket launches,
        // first green and then pink with the matching dyed lens.
        Bench bench = open(b, u, "lens_firework");
        BlockPos wall = u.grid().at(7, 1, 4);
        SceneKit.put(b, wall, BotaniaBlocks.livingrockBrick);
        SceneKit.put(b, u.grid().at(7, 2, 4), BotaniaBlocks.livingrockBrick);

        bench.stage();
        bench.say(110, u.vector().topOf(7, 2, 4), false);
        bench.lens(new ItemStack(BotaniaItems.lensFirework));
        Vec3 face = u.vector().centerOf(wall).add(-0.5, 0, 0);
        SceneHelper.burst(b, bench.from, face, 25, GREEN);
        rocket(b, face, GREEN);
        b.idle(30);

        bench.say(120, face.add(0, 2, 0), true);
        int pink = dye(DyeColor.PINK);
        bench.lens(dyed(BotaniaItems.lensFirework, DyeColor.PINK.getId()));
        SceneHelper.burst(b, bench.from, face, 25, pink);
        rocket(b, face, pink);
        b.idle(50);
    }

    /**
     * Spawns a firework rocket entity and places it by hand over 20 one-tick steps, each at
     * step/20 along a 4-block rise. Step 20 lands exactly on top. Zeroing its delta movement each
     * step stops it flying off by its own motion. The rocket is then removed and replaced by
     * firework and flash particles and sparkles in the given colour.
     */
    private static void rocket(SceneBuilder b, Vec3 at, int color) {
        ElementLink<EntityElement> rocket = b.world()
                .createEntity(level -> new FireworkRocketEntity(
                        level, at.x, at.y, at.z, new ItemStack(Items.FIREWORK_ROCKET)));
        Vec3 top = at.add(0, 4, 0);
        for (int step = 1; step <= 20; step++) {
            Vec3 pos = at.lerp(top, step / 20.0);
            b.world().modifyEntity(rocket, e -> {
                e.setPos(pos.x, pos.y, pos.z);
                e.setDeltaMovement(Vec3.ZERO);
            });
            b.idle(1);
        }
        SceneKit.remove(b, rocket);
        SceneKit.burst(b, top, ParticleTypes.FIREWORK, 40, 1.5, 0.15);
        SceneKit.burst(b, top, ColorParticleOption.create(ParticleTypes.FLASH, 1, 1, 1), 1, 0, 0);
        SceneHelper.sparkles(b, top, color, 30);
    }

    static void flare(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_flare");
        // The redstone position (1,1,5) is next to the spreader. It becomes a redstone block with
        // a redstone indicator only after the rainbow stream.
        BlockPos redstone = u.grid().at(1, 1, 5);

        bench.stage();
        bench.say(120, bench.top(), false);
        bench.lens(dyed(BotaniaItems.lensFlare, DyeColor.RED.getId()));
        // Each idle is five ticks longer than its stream, 125 after 120 and 85 after 80, so the
        // next beat starts after the particles stop.
        stream(b, bench.from, dye(DyeColor.RED), false, 120);
        b.idle(125);

        bench.say(130, bench.top(), true);
        bench.lens(dyed(BotaniaItems.lensFlare, 0x10));
        // The colour argument is 0 here because rainbow mode replaces it with a random hue for
        // each particle.
        stream(b, bench.from, 0, true, 80);
        b.idle(85);
        SceneKit.change(b, redstone, Blocks.REDSTONE_BLOCK.defaultBlockState());
        b.effects().indicateRedstone(redstone);
        b.idle(60);
    }

    /**
     * Emits one wisp per cycle for the given number of cycles at the spreader face. Each particle
     * moves 0.15 along +x with y and z jitter within ±0.005. In rainbow mode each particle takes a
     * random hue at full saturation and value; otherwise it uses color.
     */
    private static void stream(
            SceneBuilder b, Vec3 at, int color, boolean rainbow, int ticks) {
        b.effects()
                .emitParticles(
                        at,
                        (level, x, y, z) -> {
                            int hex = rainbow
                                    ? Mth.hsvToRgb((float) Math.random(), 1, 1)
                                    : color;
                            // Unpacks 0xRRGGBB into 0..1 floats. GREEN (0x20FF20) gives r ≈ 0.125,
                            // g = 1.0, b ≈ 0.125.
                            float r = ((hex >> 16) & 0xff) / 255f;
                            float g = ((hex >> 8) & 0xff) / 255f;
                            float blue = (hex & 0xff) / 255f;
                            level.addParticle(
                                    WispParticleData.wisp(0.4f, r, g, blue),
                                    x,
                                    y,
                                    z,
                                    0.15,
                                    (Math.random() - 0.5) * 0.01,
                                    (Math.random() - 0.5) * 0.01);
                        },
                        1f,
                        ticks);
    }

    static void messenger(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_messenger");
        // The detector sits in the beam row at (4,1,4) and the lamp beside it at (4,1,3). Both are
        // staged hidden, so the four 8-tick shots (8,000 each, reaching 32,000) are seen first
        // with an empty path.
        BlockPos detector = u.grid().at(4, 1, 4);
        BlockPos lamp = u.grid().at(4, 1, 3);
        SceneKit.put(b, detector, BotaniaBlocks.manaDetector);
        SceneKit.put(b, lamp, Blocks.REDSTONE_LAMP);

        bench.stage(detector, lamp);
        bench.say(130, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensMessenger));
        for (int i = 0; i < 4; i++) {
            bench.shoot(8, GREEN, 8_000);
            b.idle(6);
        }
        b.idle(40);

        SceneKit.show(b, u, detector);
        b.idle(5);
        SceneKit.show(b, u, lamp);
        b.idle(10);
        bench.say(130, u.vector().topOf(lamp), true);
        Vec3 mid = u.vector().centerOf(detector);
        // Three pulses: a burst to the detector's centre, detector powered and lamp lit, the burst
        // continues to the pool, then both switch off after 8 ticks with a 15-tick pause. This
        // beat draws no pool-mana change.
        for (int i = 0; i < 3; i++) {
            SceneHelper.burst(b, bench.from, mid, 4, GREEN);
            b.world().modifyBlock(detector, s -> s.setValue(BlockStateProperties.POWERED, true), false);
            b.world().modifyBlock(lamp, s -> s.setValue(BlockStateProperties.LIT, true), false);
            SceneHelper.burst(b, mid, bench.to, 4, GREEN);
            b.idle(8);
            b.world().modifyBlock(detector, s -> s.setValue(BlockStateProperties.POWERED, false), false);
            b.world().modifyBlock(lamp, s -> s.setValue(BlockStateProperties.LIT, false), false);
            b.idle(15);
        }
        b.idle(40);
    }

    static void tripwire(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = standard(b, u, "lens_tripwire");

        bench.stage();
        bench.say(120, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensTripwire));
        // The red line marks the beam path for 60 ticks before anything crosses it.
        b.overlay().showLine(PonderPalette.RED, bench.from, bench.to, 60);
        b.idle(60);

        crossing(bench, 4);
        b.idle(20);

        bench.say(120, bench.top(), true);
        crossing(bench, 5);
        b.idle(60);
    }

    /** Walks a pig across the beam line at {@code x}; the spreader fires as it crosses. */
    private static void crossing(Bench bench, int x) {
        Vec3 start = bench.util.vector().topOf(x, 0, 0);
        Vec3 end = bench.util.vector().topOf(x, 0, 8);
        Vec3 middle = bench.util.vector().topOf(x, 0, 4);
        ElementLink<EntityElement> pig =
                SceneKit.mob(bench.scene, EntityType.PIG, start, 0, p -> {});
        SceneKit.move(bench.scene, pig, start, middle, 30, 0);
        bench.shoot(25, GREEN, 40_000);
        SceneKit.move(bench.scene, pig, middle, end, 30, 0);
        SceneKit.remove(bench.scene, pig);
    }

    static void storm(SceneBuilder b, SceneBuildingUtil u) {
        Bench bench = open(b, u, "lens_storm");
        // A thick stone wall for the larger explosions to carve into.
        List<BlockPos> wall = new ArrayList<>();
        // 3 × 4 × 7 = 84 stone blocks, deeper, taller and wider than the entropic wall, so the
        // larger radius has material to clear.
        for (int x = 6; x <= 8; x++) {
            for (int y = 1; y <= 4; y++) {
                for (int z = 1; z <= 7; z++) {
                    BlockPos pos = u.grid().at(x, y, z);
                    SceneKit.put(b, pos, Blocks.STONE);
                    wall.add(pos);
                }
            }
        }

        bench.stage();
        bench.say(110, bench.top(), false);
        bench.lens(new ItemStack(BotaniaItems.lensStorm));
        Vec3 face = u.vector().centerOf(6, 1, 4).add(-0.5, 0, 0);
        SceneHelper.burst(b, bench.from, face, 20, GREEN);
        // Radius 2.8 gives a 3.1 clearing cutoff in explode. Blocks cleared here are dropped from
        // the list before the second blast.
        explode(b, u, face, 2.8, wall);
        b.idle(60);

        bench.say(120, face.add(0, 2, 0), true);
        // The second blast point takes x 8 directly and keeps the face's y and z. The burst drawn
        // to it ends half a block short on x.
        Vec3 deeper = new Vec3(8, face.y, face.z);
        SceneHelper.burst(b, bench.from, deeper.add(-0.5, 0, 0), 28, GREEN);
        explode(b, u, deeper, 2.8, wall);
        b.idle(80);
    }
}
